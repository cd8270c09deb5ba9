// Stand-in for the jobs plugin that the server runs beside the mod (it can't be had here). It
// answers "jobs exp add <player> <job> <amount>" alone: the amount is added to that player's
// experience in that job, kept while the server runs, and the new total is printed.
package standin;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;

public final class JobsPlugin implements Command<CommandSourceStack> {
    /** Experience by player and job ("Jo mineur"). */
    private final Map<String, Integer> experience = new HashMap<>();

    @Override
    public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String[] words = context.getInput().split(" ");
        if (words.length != 6 || !words[1].equals("exp") || !words[2].equals("add") || !words[5].matches("\\d{1,9}")) {
            throw new CommandSyntaxException("Usage: jobs exp add <player> <job> <amount>");
        }
        String playerJob = words[3] + " " + words[4];
        int total = experience.merge(playerJob, Integer.parseInt(words[5]), Integer::sum);
        Out.print("[jobs] " + playerJob + ": " + total + " exp");
        return 1;
    }
}
