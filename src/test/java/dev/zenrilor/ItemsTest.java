/*
 * Checks the mod's items against the game registries after start has set the game up. Every gem,
 * tool and armour piece must exist and sit in the mod's tab, and tools and armour must take their
 * numbers from their tier or material. It also checks that tooltips and language keys are present,
 * that hoe and sword refuse two enchantments, and that colour codes parse into styled parts. The
 * static helpers build the lookups, stacks and block states that several tests share.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zenrilor.blocks.entities.utils.Color;
import dev.zenrilor.items.CustomToolSet;
import dev.zenrilor.items.ModArmorMaterials;
import dev.zenrilor.items.ModToolTiers;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemsTest {
    /**
     * Gem ids use the spelling topaz while the tool set ids in SETS use topaze, so each list
     * builds only the ids its own loop needs.
     */
    static final List<String> GEMS = List.of("amazonite", "black_diamond", "moonstone", "obsidian", "topaz", "tourmaline");
    static final List<String> SETS = List.of("amazonite", "black_diamond", "moonstone", "obsidian", "topaze", "tourmaline");
    /**
     * The twelve class armour sets; the armour test adds fusion to make thirteen sets of four
     * pieces.
     */
    static final List<String> CLASSES = List.of("assassin", "warrior", "archer", "mage", "bard", "dragon_warrior", "druid", "gunner",
            "martial_artist", "necromancer", "shaman", "summoner");
    /**
     * Maps each armour id suffix to the slot its item must report. Map.of gives no iteration
     * order, so no test may rely on the order of the pieces.
     */
    static final Map<String, EquipmentSlot> PIECES = Map.of("helmet", EquipmentSlot.HEAD, "chestplate", EquipmentSlot.CHEST,
            "leggings", EquipmentSlot.LEGS, "boots", EquipmentSlot.FEET);

    @BeforeAll
    static void start() {
        // Every test here reads the registries, the tab or the language, so the game is started
        // once before any of them.
        TestGame.start();
    }

    /**
     * Looks an item up by its path in the complexify namespace and fails the calling test unless
     * it is registered and its m_41471_ value is the mod's tab. The item is returned so callers
     * can cast it and check more.
     */
    static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("complexify", id));
        assertNotNull(item, id + " is not registered");
        assertEquals(ModCreativeTab.COMPLEXIFY_TAB, item.m_41471_(), id + " is not in the mod's tab");
        return item;
    }

    static BlockState blockOf(Material material) {
        // A fresh block built only from the material's properties, so a tool's m_8102_ is checked
        // against that material and not against any registered block.
        return new Block(BlockBehaviour.Properties.m_60939_(material)).m_49966_();
    }

    @Test
    void gemsArmourAndToolsAreInTheModTabWhoseIconIsTheAmazoniteOre() {
        // Builds ids such as amazonite_gem; item() asserts registration and the tab for each one.
        for (String gem : GEMS) {
            item(gem + "_gem");
        }
        for (String set : SETS) {
            // Seven tools per set: 6 sets give 42 ids, for example topaze_fishing_rod.
            for (String tool : List.of("sword", "shovel", "pickaxe", "axe", "hoe", "bow", "fishing_rod")) {
                item(set + "_" + tool);
            }
        }
        // the armour pieces: see the armour test
        assertEquals(ModBlocks.AMAZONITE_STONE_ORE_ITEM.get(), ModCreativeTab.COMPLEXIFY_TAB.m_40787_().m_41720_());
    }

    @Test
    void toolsTakeDurabilitySpeedDamageLevelAndEnchantabilityFromTheirTier() {
        // The pickaxe's block is a real ore state, while the other tools use material-only states
        // from blockOf.
        BlockState ore = ModBlocks.TOURMALINE_STONE_ORE.get().m_49966_();
        // Pairs each tool set name with the tier its items must carry.
        Map<String, Tier> tiers = Map.of("amazonite", ModToolTiers.AMAZONITE.get(), "black_diamond", ModToolTiers.BLACK_DIAMOND.get(),
                "moonstone", ModToolTiers.MOONSTONE.get(), "obsidian", ModToolTiers.OBSIDIAN.get(), "topaze", ModToolTiers.TOPAZE.get(),
                "tourmaline", ModToolTiers.TOURMALINE.get());
        for (Map.Entry<String, Tier> entry : tiers.entrySet()) {
            CustomToolSet set = ModItems.TOOL_SETS.get(entry.getKey());
            Tier tier = entry.getValue();
            // Each value holds the block the tool is checked against and the offset added to the
            // tier's m_6631_. With a tier whose m_6631_ is 2, the shovel expects 3.5f, the pickaxe
            // 3f, the axe 7f and the hoe -1f.
            Map<Item, Object[]> digger = Map.of(set.shovel.get(), new Object[]{blockOf(Material.f_76314_), 1.5f},
                    set.pickaxe.get(), new Object[]{ore, 1f}, set.axe.get(), new Object[]{blockOf(Material.f_76320_), 5f},
                    set.hoe.get(), new Object[]{blockOf(Material.f_76274_), -3f});
            digger.forEach((item, rightBlock) -> {
                DiggerItem tool = (DiggerItem) item;
                // Used as the assertion message so a failure names the tool.
                String what = item.toString();
                assertEquals(tier.m_6609_(), tool.m_41462_(), what);
                assertEquals(tier.m_6624_(), tool.m_8102_(new ItemStack(tool), (BlockState) rightBlock[0]), what);
                assertEquals((float) rightBlock[1] + tier.m_6631_(), tool.m_40915_(), what);
                assertEquals(tier, tool.m_43314_(), what);
                assertEquals(tier.m_6601_(), tool.m_6473_(), what);
            });
            SwordItem sword = (SwordItem) set.sword.get();
            assertEquals(tier.m_6609_(), sword.m_41462_());
            // The sword's offset is 3, so the same tier of 2 would give 5.
            assertEquals(3 + tier.m_6631_(), sword.m_43299_());
            assertEquals(tier, sword.m_43314_());
            assertEquals(tier.m_6601_(), sword.m_6473_());
        }
    }

    /** Durability is the slot's base (feet 13, legs 15, chest 16, head 11) times the multiplier; defence protection[slot]. */
    @Test
    void armourTakesDurabilityAndDefenceForItsSlotFromItsMaterialAndNamesItsTexture() {
        // Worked example: a fusion chestplate expects 16 * 50 = 800 durability, and a mage helmet
        // expects 11 * 40 = 440.
        Map<EquipmentSlot, Integer> base = Map.of(EquipmentSlot.FEET, 13, EquipmentSlot.LEGS, 15, EquipmentSlot.CHEST, 16, EquipmentSlot.HEAD, 11);
        // Defence per slot for the twelve class sets.
        Map<EquipmentSlot, Integer> classic = Map.of(EquipmentSlot.FEET, 9, EquipmentSlot.LEGS, 15, EquipmentSlot.CHEST, 17, EquipmentSlot.HEAD, 9);
        // Defence per slot for the fusion set, higher than the class table in every slot.
        Map<EquipmentSlot, Integer> fusion = Map.of(EquipmentSlot.FEET, 15, EquipmentSlot.LEGS, 24, EquipmentSlot.CHEST, 30, EquipmentSlot.HEAD, 15);
        List<String> sets = new ArrayList<>(CLASSES);
        sets.add("fusion");
        for (String set : sets) {
            boolean isFusion = set.equals("fusion");
            for (Map.Entry<String, EquipmentSlot> piece : PIECES.entrySet()) {
                ArmorItem armour = (ArmorItem) item(set + "_" + piece.getKey());
                EquipmentSlot slot = piece.getValue();
                String what = armour.toString();
                assertEquals(slot, armour.m_40402_(), what);
                // Fusion pieces use multiplier 50 and class pieces 40.
                assertEquals(base.get(slot) * (isFusion ? 50 : 40), armour.m_41462_(), what);
                assertEquals((isFusion ? fusion : classic).get(slot), armour.m_40404_(), what);
                assertEquals(isFusion ? 30 : 25, armour.m_6473_(), what);
                // Leggings name the layer_2 texture and every other slot layer_1; mage leggings
                // must give complexify:textures/models/armor/mage_layer_2.png.
                assertEquals("complexify:textures/models/armor/" + set + (slot == EquipmentSlot.LEGS ? "_layer_2.png" : "_layer_1.png"),
                        armour.getArmorTexture(new ItemStack(armour), null, slot, null), what);
            }
        }
        // Fusion and dragon_warrior boots are checked against their own material constants.
        assertEquals(ModArmorMaterials.FUSION, ((ArmorItem) item("fusion_boots")).m_40401_());
        assertEquals(ModArmorMaterials.DRAGON_WARRIOR, ((ArmorItem) item("dragon_warrior_boots")).m_40401_());
    }

    static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        // Collects the lines the item adds to its tooltip for a fresh stack with no level and the
        // default flag. An item that adds nothing gives an empty list.
        item.m_7373_(new ItemStack(item), null, lines, TooltipFlag.Default.f_7536_);
        return lines;
    }

    static ChatFormatting colour(Component part) {
        // Returns null when the component's style has no colour, so tests can assert uncoloured
        // text; otherwise it returns that colour's formatting.
        return part.m_7383_().m_131135_() == null ? null : part.m_7383_().m_131135_().formatting();
    }

    /** The shipped en_us.json gives each tool's tooltip one coloured line naming its set. */
    @Test
    void swordShovelPickaxeAndAxeTooltipsAddTheirTranslationLinesColoured() {
        // Set names as they appear in the shipped translations, in the same order as SETS, so
        // index i matches SETS.get(i).
        List<String> names = List.of("d'amazonite", "de diamant noir", "de pierre de lune", "d'obsidienne", "de topaze", "de tourmaline");
        // Expected colour per set, indexed the same way as the names.
        List<ChatFormatting> colours = List.of(ChatFormatting.GREEN, ChatFormatting.DARK_GRAY, ChatFormatting.WHITE,
                ChatFormatting.DARK_PURPLE, ChatFormatting.GOLD, ChatFormatting.LIGHT_PURPLE);
        for (int i = 0; i < SETS.size(); i++) {
            CustomToolSet set = ModItems.TOOL_SETS.get(SETS.get(i));
            for (Item tool : List.of(set.sword.get(), set.shovel.get(), set.pickaxe.get(), set.axe.get())) {
                List<Component> lines = tooltip(tool);
                // Each of the four tools must give exactly one line, for example Ensemble de
                // topaze for the topaze set.
                assertEquals(List.of("Ensemble " + names.get(i)), lines.stream().map(Component::getString).toList(), tool.toString());
                // The colour is read from the first sibling of that line, where the coloured text
                // sits.
                assertEquals(colours.get(i), colour(lines.get(0).m_7360_().get(0)), tool.toString());
            }
            // The hoe adds no tooltip line at all.
            assertEquals(List.of(), tooltip(set.hoe.get()));
        }
    }

    /** The shipped en_us.json names every item and block, the tab and the two network screens. */
    @Test
    void theLanguageFileNamesEverythingTheModShows() {
        // Three keys that belong to no item: the tab and the two network screens.
        List<String> keys = new ArrayList<>(List.of("itemGroup.complexify_tab", "container.network_input", "container.network_output"));
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (id.m_135827_().equals("complexify")) {
                // Block items get block. keys and all other items get item. keys, for example
                // block.complexify.battery_block.
                keys.add((item instanceof BlockItem ? "block." : "item.") + "complexify." + id.m_135815_());
            }
        }
        // 3 fixed keys plus the 123 mod items counted in the load test gives 126.
        assertEquals(126, keys.size());
        for (String key : keys) {
            // A missing name is detected when the lookup gives back the key itself.
            assertNotEquals(key, Language.m_128107_().m_6834_(key), key + " has no name");
        }
        assertEquals("Pioche en tourmaline", Language.m_128107_().m_6834_("item.complexify.tourmaline_pickaxe"));
    }

    static ItemStack book(String... ids) throws Exception {
        // The stored enchantments are written onto a topaz gem stack. The test asks only about the
        // tag, not the item it sits on.
        ItemStack book = new ItemStack(ModItems.TOPAZE_GEM.get());
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            // A comma goes before every entry but the first. book("a", "b") gives
            // [{id:"a",lvl:1},{id:"b",lvl:1}], and no ids give an empty list.
            list.append(list.length() == 0 ? "" : ",").append("{id:\"").append(id).append("\",lvl:1}");
        }
        book.m_41751_(TagParser.m_129359_("{StoredEnchantments:[" + list + "]}"));
        return book;
    }

    /**
     * Runs the same checks on the moonstone hoe and sword, first for the two refused enchantments
     * and then for sharpness as an accepted one.
     */
    @Test
    void hoeAndSwordRefuseMendingAndUnbreakingAtTheTableAndFromBooks() throws Exception {
        CustomToolSet set = ModItems.TOOL_SETS.get("moonstone");
        for (Item item : List.of(set.hoe.get(), set.sword.get())) {
            ItemStack stack = new ItemStack(item);
            for (Enchantment refused : List.of(Enchantments.f_44962_, Enchantments.f_44986_)) {
                assertFalse(item.canApplyAtEnchantingTable(stack, refused), item + " " + refused);
                // The book holds only the refused enchantment, built from its id.
                assertFalse(item.isBookEnchantable(stack, book(refused.id())), item + " book " + refused);
            }
            // f_44977_ at the table and a sharpness book must both be allowed, which shows the
            // refusals are specific.
            assertTrue(item.canApplyAtEnchantingTable(stack, Enchantments.f_44977_), item.toString());
            assertTrue(item.isBookEnchantable(stack, book("minecraft:sharpness")), item.toString());
            // A book that also carries mending is refused even though sharpness alone was
            // accepted.
            assertFalse(item.isBookEnchantable(stack, book("minecraft:sharpness", "minecraft:mending")), item + " mixed book");
        }
    }

    /** Color: each code styles the text after it; &r clears; '&' without a code stays; no code gives plain text. */
    @Test
    void colourCodesStyleTheTextThatFollowsThem() {
        // Both ampersands here are left as text: one is followed by a space and the other by z,
        // which is not a code.
        Component plain = Color.parseColoredText("a & b &z");
        assertEquals("a & b &z", plain.getString());
        // Plain text yields a component with no siblings and no colour.
        assertTrue(plain.m_7360_().isEmpty());
        assertNull(colour(plain));

        // Trace: &a and then &C set the colour, and the later code wins, giving RED for "Rouge ".
        // &l adds m_131154_ for "gras". &r clears both for " nu&", and the trailing & stays in the
        // text.
        Component mixed = Color.parseColoredText("&a&CRouge &lgras&r nu&");
        List<Component> parts = mixed.m_7360_();
        // Codes start a new part, so the text splits into three siblings and the codes themselves
        // are not in it.
        assertEquals(List.of("Rouge ", "gras", " nu&"), parts.stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.RED, colour(parts.get(0)));
        assertTrue(parts.get(1).m_7383_().m_131154_());
        assertNull(colour(parts.get(2)));
        assertFalse(parts.get(2).m_7383_().m_131154_());
    }
}
