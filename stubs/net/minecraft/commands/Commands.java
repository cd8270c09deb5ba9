// Stand-in for the game's Commands (the game is not available here).
package net.minecraft.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.TextComponent;

import standin.Out;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** Commands of the plugins the server runs beside the mods, by their first word. */
    private final Map<String, Command<CommandSourceStack>> plugins = new HashMap<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** A plugin's command: lines whose first word is its name go to it, not to the dispatcher. */
    public void registerPlugin(String name, Command<CommandSourceStack> command) {
        plugins.put(name, command);
    }

    /** performCommand: runs the line for the source; a failure is told to the source. */
    public int m_82117_(CommandSourceStack source, String command) {
        Out.print("[" + source.m_81368_() + "] /" + command);
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            Command<CommandSourceStack> plugin = plugins.get(line.split(" ")[0]);
            if (plugin != null) {
                return plugin.run(new CommandContext<>(source, line));
            }
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(new TextComponent(e.getMessage()));
            return 0;
        }
    }
}
