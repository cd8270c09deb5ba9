/*
 * Rewards breaking blocks with certain tiered tools by granting profession XP through a server
 * command. onBlockBreak maps the main-hand item to a profession by its tool class and looks up a
 * per-tier chance. It rolls that chance against the shared Random, and on success draws an XP
 * amount from getDegressiveRandomXP, plays a sound and dispatches the command through
 * executeCommand. The chance also sets the XP curve's exponent, so higher tiers trigger more often
 * and skew toward larger amounts. The two public add methods fill static item sets from
 * ModItems.TOOL_SETS.
 */
package dev.zenrilor.listener;

import dev.zenrilor.Complexify;
import dev.zenrilor.registry.ModItems;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "complexify")
public class ToolEventHandler {
    private static Set<Item> MODDED_TOOLS = new HashSet<>();
    private static Set<Item> MODDED_WEAPONS = new HashSet<>();
    /**
     * One Random shared by the chance roll and the XP draw.
     */
    private static final Random random = new Random();


    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Stops when no player is attached or when the level's f_46443_ flag is set, so the roll,
        // sound and command happen only where that flag is false.
        if (player == null || player.f_19853_.f_46443_) {
            return;
        }

        ItemStack tool = player.m_21205_();
        Item item = tool.m_41720_();

        // Any PickaxeItem, AxeItem or ShovelItem gets a profession here, including ones with no
        // tier entry; those are filtered out later by their zero chance.
        String profession = getProfessionByTool(item);
        if (profession == null) {
            return;
        }

        // The item's m_8096_ check against the broken block's state must pass, so a tool failing
        // that check on this block earns nothing.
        if (!item.m_8096_(event.getState())) {
            return;
        }

        double chance = getBlockBreakChance(item);
        // The XP curve's exponent scales with the tier chance: 0.02 gives 0.05 and 0.42 gives
        // 1.05.
        double power = chance * 2.5;

        // Tools without a tier entry get 0.0 and leave here; power is computed first but is not
        // used on this path.
        if (chance == 0) {
            return;
        }

        // nextDouble is in [0, 1), so a chance of 0.10 succeeds on about one break in ten.
        if (random.nextDouble() < chance) {
            int xpAmount = getDegressiveRandomXP(1, 75, power);
            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8F, 0.8F);

            // The command text takes the form "jobs exp add <player name> <profession> <xp>", with
            // the profession as a lowercase keyword such as mineur.
            executeCommand(player, "jobs exp add " + player.m_7755_().getString() + " " + profession + " " + xpAmount);

            Complexify.LOGGER.info("[DEBUG] Métier: " + profession + " | XP: " + xpAmount + " | Joueur: " + player.m_7755_().getString());
        }
    }

    private static String getProfessionByTool(Item item) {
        if (item instanceof PickaxeItem) {
            return "mineur";
        } else if (item instanceof AxeItem) {
            return "bucheron";
        } else if (item instanceof ShovelItem) {
            return "excavateur";
        } else {
            return null;
        }
    }

    /**
     * Raises a uniform draw in [0, 1) to power and inverts it, so results run from min to max and
     * reach max only on a draw of exactly 0. For power 0.25 and a draw of 0.5: 0.5^0.25 ≈ 0.841,
     * 74 × 0.159 ≈ 11.8, truncated to 11, plus 1 gives 12. For power 1.05 and the same draw: ≈
     * 0.483, 74 × 0.517 ≈ 38.3, so 39. A larger power pushes results toward max.
     */
    private static int getDegressiveRandomXP(int min, int max, double power) {
        double rand = Math.pow(random.nextDouble(), power);
        return min + (int) ((max - min) * (1 - rand));
    }

    /**
     * Runs the command only when the player's level is a ServerLevel, using a source taken from
     * that same server; on any other level nothing is sent.
     */
    private static void executeCommand(Player player, String command) {
        if (player.f_19853_ instanceof ServerLevel serverLevel) {
            serverLevel.m_142572_().m_129892_().m_82117_(
                    serverLevel.m_142572_().m_129893_(),
                    command
            );
        }
    }

    /**
     * Compares by identity against each tier's registered items. All three tools of a tier share
     * one chance, rising by 0.08 from 0.02 to 0.42, and any other item gets 0.0.
     */
    private static double getBlockBreakChance(Item item) {
        if (item == ModItems.TOOL_SETS.get("amazonite").pickaxe.get()) return 0.02;
        if (item == ModItems.TOOL_SETS.get("amazonite").axe.get()) return 0.02;
        if (item == ModItems.TOOL_SETS.get("amazonite").shovel.get()) return 0.02;

        if (item == ModItems.TOOL_SETS.get("obsidian").pickaxe.get()) return 0.10;
        if (item == ModItems.TOOL_SETS.get("obsidian").axe.get()) return 0.10;
        if (item == ModItems.TOOL_SETS.get("obsidian").shovel.get()) return 0.10;

        if (item == ModItems.TOOL_SETS.get("moonstone").pickaxe.get()) return 0.18;
        if (item == ModItems.TOOL_SETS.get("moonstone").axe.get()) return 0.18;
        if (item == ModItems.TOOL_SETS.get("moonstone").shovel.get()) return 0.18;

        if (item == ModItems.TOOL_SETS.get("black_diamond").pickaxe.get()) return 0.26;
        if (item == ModItems.TOOL_SETS.get("black_diamond").axe.get()) return 0.26;
        if (item == ModItems.TOOL_SETS.get("black_diamond").shovel.get()) return 0.26;

        if (item == ModItems.TOOL_SETS.get("topaze").pickaxe.get()) return 0.34;
        if (item == ModItems.TOOL_SETS.get("topaze").axe.get()) return 0.34;
        if (item == ModItems.TOOL_SETS.get("topaze").shovel.get()) return 0.34;

        if (item == ModItems.TOOL_SETS.get("tourmaline").pickaxe.get()) return 0.42;
        if (item == ModItems.TOOL_SETS.get("tourmaline").axe.get()) return 0.42;
        if (item == ModItems.TOOL_SETS.get("tourmaline").shovel.get()) return 0.42;

        return 0.0;
    }


    private static double getMobKillChance(Item item) {
        if (item == ModItems.TOOL_SETS.get("amazonite").sword.get()) return 0.02;
        if (item == ModItems.TOOL_SETS.get("amazonite").bow.get()) return 0.02;

        if (item == ModItems.TOOL_SETS.get("obsidian").sword.get()) return 0.10;
        if (item == ModItems.TOOL_SETS.get("obsidian").bow.get()) return 0.10;

        if (item == ModItems.TOOL_SETS.get("moonstone").sword.get()) return 0.18;
        if (item == ModItems.TOOL_SETS.get("moonstone").bow.get()) return 0.18;

        if (item == ModItems.TOOL_SETS.get("black_diamond").sword.get()) return 0.26;
        if (item == ModItems.TOOL_SETS.get("black_diamond").bow.get()) return 0.26;

        if (item == ModItems.TOOL_SETS.get("topaze").sword.get()) return 0.34;
        if (item == ModItems.TOOL_SETS.get("topaze").bow.get()) return 0.34;

        if (item == ModItems.TOOL_SETS.get("tourmaline").sword.get()) return 0.42;
        if (item == ModItems.TOOL_SETS.get("tourmaline").bow.get()) return 0.42;

        return 0.0;
    }

    /**
     * Adds the pickaxe, axe and shovel of each of the six tiers, 18 items in all; because the
     * target is a HashSet, repeated calls add no duplicates.
     */
    public static void addModdedTools() {
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("amazonite").pickaxe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("amazonite").axe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("amazonite").shovel.get());

        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("obsidian").pickaxe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("obsidian").axe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("obsidian").shovel.get());

        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("moonstone").pickaxe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("moonstone").axe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("moonstone").shovel.get());

        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("black_diamond").pickaxe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("black_diamond").axe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("black_diamond").shovel.get());

        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("topaze").pickaxe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("topaze").axe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("topaze").shovel.get());

        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("tourmaline").pickaxe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("tourmaline").axe.get());
        MODDED_TOOLS.add(ModItems.TOOL_SETS.get("tourmaline").shovel.get());
    }

    /**
     * Adds only the sword of each tier, six items, under the same duplicate-free rule.
     */
    public static void addModdedWeapons() {
        MODDED_WEAPONS.add(ModItems.TOOL_SETS.get("amazonite").sword.get());
        MODDED_WEAPONS.add(ModItems.TOOL_SETS.get("obsidian").sword.get());
        MODDED_WEAPONS.add(ModItems.TOOL_SETS.get("moonstone").sword.get());
        MODDED_WEAPONS.add(ModItems.TOOL_SETS.get("black_diamond").sword.get());
        MODDED_WEAPONS.add(ModItems.TOOL_SETS.get("topaze").sword.get());
        MODDED_WEAPONS.add(ModItems.TOOL_SETS.get("tourmaline").sword.get());
    }

}
