/*
 * Checks that breaking blocks with the mod's tools sometimes runs a jobs experience command for
 * the player, at a chance fixed per tool set. A game pickaxe, or a tool used on the wrong block,
 * never earns anything. breakMany holds a tool, puts the block back and breaks it many times at
 * one position, and returns the lines printed meanwhile; count tallies those lines by prefix.
 * Because awards are random, the counts are checked against bands around the number of breaks
 * times the chance, not against exact values.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zenrilor.items.CustomToolSet;
import dev.zenrilor.items.ModToolTiers;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Out;
import standin.Server;

class ToolExperienceTest {
    /** A log and a dirt block of the game (the stand-in has neither). */
    static final BlockState WOOD = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)).m_49966_();
    static final BlockState DIRT = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76314_)).m_49966_();

    @BeforeAll
    static void start() {
        // Loading TestGame starts the shared server once for all test classes.
        TestGame.start();
    }

    /** Breaks the block n times at pos with the tool in hand; what was printed meanwhile. */
    static List<String> breakMany(ServerPlayer player, Item tool, BlockState block, BlockPos pos, int n) {
        // The tool is put in hand once. The block is set again on every pass because breaking it
        // leaves the position empty.
        Server.hold(player, new ItemStack(tool));
        int mark = Out.count();
        for (int i = 0; i < n; i++) {
            Server.level().m_46597_(pos, block);
            Server.breakBlock(player, pos);
        }
        return TestGame.printedSince(mark);
    }

    static long count(List<String> printed, String prefix) {
        return printed.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void breakingOreWithTheModsPickaxeSometimesEarnsMinerExperience() {
        ServerPlayer player = TestGame.join("Miner8");
        // Three hundred breaks of topaz ore with the tourmaline pickaxe, whose chance is 42%.
        List<String> printed = breakMany(player, ModItems.TOOL_SETS.get("tourmaline").pickaxe.get(),
                ModBlocks.TOPAZ_STONE_ORE.get().m_49966_(), new BlockPos(800, 64, 0), 300);
        Pattern command = Pattern.compile("\\[Server\\] /jobs exp add Miner8 mineur (\\d+)");
        int commands = 0;
        int total = 0;
        List<String> totals = new ArrayList<>();
        for (String line : printed) {
            Matcher matcher = command.matcher(line);
            if (matcher.matches()) {
                commands++;
                int amount = Integer.parseInt(matcher.group(1));
                // Each award is between 1 and 75 experience. The running total is kept so the jobs
                // lines can be checked below.
                assertTrue(amount >= 1 && amount <= 75, line);
                total += amount;
                totals.add("[jobs] Miner8 mineur: " + total + " exp");
            }
        }
        // The jobs plugin adds each award to the player's experience in that job.
        assertEquals(totals, printed.stream().filter(line -> line.startsWith("[jobs] ")).toList());
        // Each award plays exactly one experience pickup sound.
        assertEquals(commands, count(printed, "[sound] minecraft:entity.experience_orb.pickup"));
        // 42% of 300 is 126 (sd 8.5)
        assertTrue(commands >= 85 && commands <= 170, "commands: " + commands);
        // Equal to the mineur commands, so no other jobs command was run.
        assertEquals(commands, count(printed, "[Server] /jobs "));
    }

    /** Each set's chance: amazonite 2%, obsidian 10%, moonstone 18%, black diamond 26%, topaz 34%, tourmaline 42%. */
    @Test
    void eachToolEarnsAtItsTiersChanceInItsJob() {
        ServerPlayer player = TestGame.join("Worker8");
        // The keys must match the TOOL_SETS keys as written, including "topaze".
        Map<String, Double> chances = Map.of("amazonite", 0.02, "obsidian", 0.10, "moonstone", 0.18, "black_diamond", 0.26,
                "topaze", 0.34, "tourmaline", 0.42);
        int n = 2000;
        int k = 0;
        for (Map.Entry<String, Double> entry : chances.entrySet()) {
            CustomToolSet set = ModItems.TOOL_SETS.get(entry.getKey());
            // Pickaxe on amazonite ore earns in mineur, axe on WOOD in bucheron, shovel on DIRT in
            // excavateur.
            Map<String, Object[]> jobs = Map.of("mineur", new Object[]{set.pickaxe.get(), ModBlocks.AMAZONITE_STONE_ORE.get().m_49966_()},
                    "bucheron", new Object[]{set.axe.get(), WOOD}, "excavateur", new Object[]{set.shovel.get(), DIRT});
            for (Map.Entry<String, Object[]> job : jobs.entrySet()) {
                // k gives each of the 18 runs its own x position.
                List<String> printed = breakMany(player, (Item) job.getValue()[0], (BlockState) job.getValue()[1], new BlockPos(801 + k++, 64, 0), n);
                long earned = count(printed, "[Server] /jobs exp add Worker8 " + job.getKey() + " ");
                double mean = n * entry.getValue();
                // Five standard deviations of a binomial count. For amazonite, the mean is 2000 ×
                // 0.02 = 40, the standard deviation is the square root of 40 × 0.98, about 6.3,
                // and the spread is about 31, so any count from 9 to 71 passes.
                double spread = 5 * Math.sqrt(mean * (1 - entry.getValue()));
                assertTrue(Math.abs(earned - mean) <= spread, job.getValue()[0] + ": " + earned + " of " + n);
                // Every jobs command in the run must be for this job.
                assertEquals(earned, count(printed, "[Server] /jobs "), job.getValue()[0].toString());
            }
        }
    }

    @Test
    void aGameToolOrAToolWrongForTheBlockNeverEarns() {
        ServerPlayer player = TestGame.join("Idler8");
        BlockState ore = ModBlocks.AMAZONITE_STONE_ORE.get().m_49966_();
        CustomToolSet set = ModItems.TOOL_SETS.get("tourmaline");
        // A plain PickaxeItem on the tourmaline tier: it has the right tier but belongs to none of
        // the mod's tool sets.
        Item gamePickaxe = new PickaxeItem(ModToolTiers.TOURMALINE.get(), 1, -2.8f, new Item.Properties());
        int k = 0;
        // The game pickaxe on ore, the axe, shovel and sword on ore, and the pickaxe on wood each
        // get 200 breaks.
        for (Object[] tried : List.of(new Object[]{gamePickaxe, ore}, new Object[]{set.axe.get(), ore}, new Object[]{set.shovel.get(), ore},
                new Object[]{set.pickaxe.get(), WOOD}, new Object[]{set.sword.get(), ore})) {
            List<String> printed = breakMany(player, (Item) tried[0], (BlockState) tried[1], new BlockPos(820 + k++, 64, 0), 200);
            assertEquals(0, count(printed, "[Server] /jobs "), tried[0] + " on " + tried[1]);
            // No sound either, so no award was made at all, not just no command.
            assertEquals(0, count(printed, "[sound] "), tried[0] + " on " + tried[1]);
        }
    }
}
