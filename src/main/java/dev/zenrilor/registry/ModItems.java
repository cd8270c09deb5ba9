/*
 * Declares the mod's items for the Forge item registry. While the class initializes, six plain gem
 * items and thirteen four-piece armor sets are added as suppliers to the ITEMS deferred register.
 * Six tool sets are built only when registerToolSets is called; they go into the separate TOOLS
 * register and are kept by name in TOOL_SETS. Each static item field holds a RegistryObject
 * handle, and the item behind it exists only after Forge runs the supplier during registration, so
 * calling get() on a handle earlier fails. Neither register does anything until its register
 * method is given the mod event bus.
 */
package dev.zenrilor.registry;

import dev.zenrilor.ModCreativeTab;
import dev.zenrilor.items.CustomArmorItem;
import dev.zenrilor.items.CustomToolSet;
import dev.zenrilor.items.ModArmorMaterials;
import dev.zenrilor.items.ModToolTiers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. The item fields are filled in textual order when the class is first
 * loaded, so ITEMS must stay declared above them; otherwise the first ITEMS.register call would
 * run against a null field and throw.
 */
public class ModItems {
    /**
     * Receives every gem and armor supplier in this class. ITEMS and TOOLS both target the item
     * registry under the "complexify" namespace, so a name must be unique across both registers,
     * not just within this one, or two entries would claim the same id.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "complexify");
    /**
     * Separate register that is handed to every CustomToolSet. It shares the registry and
     * namespace with ITEMS but is a distinct object, so it has to be given the event bus on its
     * own; otherwise nothing added to it is ever registered.
     */
    public static final DeferredRegister<Item> TOOLS = DeferredRegister.create(ForgeRegistries.ITEMS, "complexify");

    /**
     * Builds a plain item entry whose supplier creates a new Item with a fresh Properties each
     * time Forge calls it, passing the given tab to m_41491_. The tab argument is evaluated while
     * the calling field initializes, so whatever ModCreativeTab.COMPLEXIFY_TAB holds at that
     * moment is what the lambda captures. The armor suppliers below instead read the tab only when
     * they run.
     */
    private static RegistryObject<Item> registerItem(String name, CreativeModeTab creativeModeTab) {
        // The name becomes the path of the id, so "amazonite_gem" yields complexify:amazonite_gem.
        // The handle is returned at once, while the Item itself is created only later.
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41491_(creativeModeTab)));
    }

    /**
     * Six gem items follow, each a bare Item with no behavior of its own. The field name is only
     * for Java code; the string is the id that data files and lookups use.
     */
    public static final RegistryObject<Item> AMAZONITE_GEM = registerItem(
            "amazonite_gem",
            ModCreativeTab.COMPLEXIFY_TAB
    );
    public static final RegistryObject<Item> BLACK_DIAMOND_GEM = registerItem(
            "black_diamond_gem",
            ModCreativeTab.COMPLEXIFY_TAB
    );
    public static final RegistryObject<Item> MOONSTONE_GEM = registerItem(
            "moonstone_gem",
            ModCreativeTab.COMPLEXIFY_TAB
    );
    public static final RegistryObject<Item> OBSIDIAN_GEM = registerItem(
            "obsidian_gem",
            ModCreativeTab.COMPLEXIFY_TAB
    );
    /**
     * The id here is "topaz_gem", while the field is TOPAZE_GEM and the matching tool set key
     * below is "topaze". Anything that locates this gem by id must use the string given here.
     */
    public static final RegistryObject<Item> TOPAZE_GEM = registerItem(
            "topaz_gem",
            ModCreativeTab.COMPLEXIFY_TAB
    );
    /**
     * Last of the gems registered through registerItem. The armor entries that follow call
     * ITEMS.register directly because they need a CustomArmorItem rather than a plain Item.
     */
    public static final RegistryObject<Item> TOURMALINE_GEM = registerItem(
            "tourmaline_gem",
            ModCreativeTab.COMPLEXIFY_TAB
    );

    // Assassin Armor
    public static final RegistryObject<Item> ASSASSIN_HELMET = ITEMS.register(
            "assassin_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.ASSASSIN,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "assassin")
    );
    /**
     * Every armor piece passes the same four things: the set's material, its slot, a fresh
     * Properties with the tab, and a set-name string equal to the id prefix ("assassin" for
     * assassin_chestplate). Every set here keeps to that pattern, so a new set should pass its own
     * prefix too.
     */
    public static final RegistryObject<Item> ASSASSIN_CHESTPLATE = ITEMS.register(
            "assassin_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.ASSASSIN,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "assassin")
    );
    /**
     * Within a set the four pieces differ only in EquipmentSlot, in the order HEAD, CHEST, LEGS,
     * FEET. The slot and the id suffix must change together; changing only the slot would give,
     * say, an item named assassin_leggings placed in the FEET slot.
     */
    public static final RegistryObject<Item> ASSASSIN_LEGGINGS = ITEMS.register(
            "assassin_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.ASSASSIN,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "assassin")
    );
    /**
     * As in every set, the supplier builds its own Item.Properties. Sharing one mutable Properties
     * object between pieces would let a setting made for one piece carry over to the others.
     */
    public static final RegistryObject<Item> ASSASSIN_BOOTS = ITEMS.register(
            "assassin_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.ASSASSIN,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "assassin")
    );

    // Warrior Armor
    public static final RegistryObject<Item> WARRIOR_HELMET = ITEMS.register(
            "warrior_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.WARRIOR,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "warrior")
    );
    /**
     * The warrior pieces use ModArmorMaterials.WARRIOR and the string "warrior". Only the
     * constant, the id prefix and the string change from set to set.
     */
    public static final RegistryObject<Item> WARRIOR_CHESTPLATE = ITEMS.register(
            "warrior_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.WARRIOR,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "warrior")
    );
    public static final RegistryObject<Item> WARRIOR_LEGGINGS = ITEMS.register(
            "warrior_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.WARRIOR,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "warrior")
    );
    public static final RegistryObject<Item> WARRIOR_BOOTS = ITEMS.register(
            "warrior_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.WARRIOR,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "warrior")
    );

    // Archer Armor
    public static final RegistryObject<Item> ARCHER_HELMET = ITEMS.register(
            "archer_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.ARCHER,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "archer")
    );
    /**
     * No armor supplier refers to another item field, so no piece depends on another having been
     * created first. The entries can be reordered without breaking construction, though the order
     * of the fields still sets the order in which they are registered.
     */
    public static final RegistryObject<Item> ARCHER_CHESTPLATE = ITEMS.register(
            "archer_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.ARCHER,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "archer")
    );
    public static final RegistryObject<Item> ARCHER_LEGGINGS = ITEMS.register(
            "archer_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.ARCHER,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "archer")
    );
    public static final RegistryObject<Item> ARCHER_BOOTS = ITEMS.register(
            "archer_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.ARCHER,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "archer")
    );

    // Mage Armor
    public static final RegistryObject<Item> MAGE_HELMET = ITEMS.register(
            "mage_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.MAGE,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "mage")
    );
    /**
     * Like the other armor lambdas, this one reads ModCreativeTab.COMPLEXIFY_TAB when Forge runs
     * it, not when the field is initialized. That differs from the gem entries above, which
     * capture the tab through registerItem's parameter during class loading.
     */
    public static final RegistryObject<Item> MAGE_CHESTPLATE = ITEMS.register(
            "mage_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.MAGE,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "mage")
    );
    public static final RegistryObject<Item> MAGE_LEGGINGS = ITEMS.register(
            "mage_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.MAGE,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "mage")
    );
    public static final RegistryObject<Item> MAGE_BOOTS = ITEMS.register(
            "mage_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.MAGE,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "mage")
    );

    // Bard Armor
    public static final RegistryObject<Item> BARD_HELMET = ITEMS.register(
            "bard_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.BARD,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "bard")
    );
    public static final RegistryObject<Item> BARD_CHESTPLATE = ITEMS.register(
            "bard_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.BARD,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "bard")
    );
    public static final RegistryObject<Item> BARD_LEGGINGS = ITEMS.register(
            "bard_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.BARD,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "bard")
    );
    public static final RegistryObject<Item> BARD_BOOTS = ITEMS.register(
            "bard_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.BARD,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "bard")
    );

    // Dragon Warrior Armor
    public static final RegistryObject<Item> DRAGON_WARRIOR_HELMET = ITEMS.register(
            "dragon_warrior_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.DRAGON_WARRIOR,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "dragon_warrior")
    );
    /**
     * For a two-word set, the material constant, the id prefix and the set string all use the
     * underscore form: DRAGON_WARRIOR, dragon_warrior_chestplate and "dragon_warrior".
     */
    public static final RegistryObject<Item> DRAGON_WARRIOR_CHESTPLATE = ITEMS.register(
            "dragon_warrior_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.DRAGON_WARRIOR,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "dragon_warrior")
    );
    public static final RegistryObject<Item> DRAGON_WARRIOR_LEGGINGS = ITEMS.register(
            "dragon_warrior_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.DRAGON_WARRIOR,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "dragon_warrior")
    );
    public static final RegistryObject<Item> DRAGON_WARRIOR_BOOTS = ITEMS.register(
            "dragon_warrior_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.DRAGON_WARRIOR,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "dragon_warrior")
    );

    // Druid Armor
    public static final RegistryObject<Item> DRUID_HELMET = ITEMS.register(
            "druid_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.DRUID,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "druid")
    );
    public static final RegistryObject<Item> DRUID_CHESTPLATE = ITEMS.register(
            "druid_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.DRUID,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "druid")
    );
    public static final RegistryObject<Item> DRUID_LEGGINGS = ITEMS.register(
            "druid_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.DRUID,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "druid")
    );
    public static final RegistryObject<Item> DRUID_BOOTS = ITEMS.register(
            "druid_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.DRUID,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "druid")
    );

    // Gunner Armor
    public static final RegistryObject<Item> GUNNER_HELMET = ITEMS.register(
            "gunner_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.GUNNER,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "gunner")
    );
    public static final RegistryObject<Item> GUNNER_CHESTPLATE = ITEMS.register(
            "gunner_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.GUNNER,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "gunner")
    );
    public static final RegistryObject<Item> GUNNER_LEGGINGS = ITEMS.register(
            "gunner_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.GUNNER,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "gunner")
    );
    public static final RegistryObject<Item> GUNNER_BOOTS = ITEMS.register(
            "gunner_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.GUNNER,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "gunner")
    );

    // Martial Artist Armor
    public static final RegistryObject<Item> MARTIAL_ARTIST_HELMET = ITEMS.register(
            "martial_artist_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.MARTIAL_ARTIST,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "martial_artist")
    );
    /**
     * Same two-word pattern as the dragon warrior set: MARTIAL_ARTIST, the martial_artist_ prefix
     * and "martial_artist" have to agree.
     */
    public static final RegistryObject<Item> MARTIAL_ARTIST_CHESTPLATE = ITEMS.register(
            "martial_artist_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.MARTIAL_ARTIST,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "martial_artist")
    );
    public static final RegistryObject<Item> MARTIAL_ARTIST_LEGGINGS = ITEMS.register(
            "martial_artist_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.MARTIAL_ARTIST,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "martial_artist")
    );
    public static final RegistryObject<Item> MARTIAL_ARTIST_BOOTS = ITEMS.register(
            "martial_artist_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.MARTIAL_ARTIST,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "martial_artist")
    );

    // Necromancer Armor
    public static final RegistryObject<Item> NECROMANCER_HELMET = ITEMS.register(
            "necromancer_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.NECROMANCER,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "necromancer")
    );
    /**
     * The handle in this field can be stored and passed around before registration; only calling
     * get() on it must wait until the item registry has been filled.
     */
    public static final RegistryObject<Item> NECROMANCER_CHESTPLATE = ITEMS.register(
            "necromancer_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.NECROMANCER,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "necromancer")
    );
    public static final RegistryObject<Item> NECROMANCER_LEGGINGS = ITEMS.register(
            "necromancer_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.NECROMANCER,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "necromancer")
    );
    public static final RegistryObject<Item> NECROMANCER_BOOTS = ITEMS.register(
            "necromancer_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.NECROMANCER,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "necromancer")
    );

    // Shaman Armor
    public static final RegistryObject<Item> SHAMAN_HELMET = ITEMS.register(
            "shaman_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.SHAMAN,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "shaman")
    );
    public static final RegistryObject<Item> SHAMAN_CHESTPLATE = ITEMS.register(
            "shaman_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.SHAMAN,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "shaman")
    );
    public static final RegistryObject<Item> SHAMAN_LEGGINGS = ITEMS.register(
            "shaman_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.SHAMAN,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "shaman")
    );
    public static final RegistryObject<Item> SHAMAN_BOOTS = ITEMS.register(
            "shaman_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.SHAMAN,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "shaman")
    );

    // Summoner Armor
    public static final RegistryObject<Item> SUMMONER_HELMET = ITEMS.register(
            "summoner_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.SUMMONER,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "summoner")
    );
    public static final RegistryObject<Item> SUMMONER_CHESTPLATE = ITEMS.register(
            "summoner_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.SUMMONER,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "summoner")
    );
    public static final RegistryObject<Item> SUMMONER_LEGGINGS = ITEMS.register(
            "summoner_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.SUMMONER,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "summoner")
    );
    public static final RegistryObject<Item> SUMMONER_BOOTS = ITEMS.register(
            "summoner_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.SUMMONER,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "summoner")
    );

    // Fusion Armor
    public static final RegistryObject<Item> FUSION_HELMET = ITEMS.register(
            "fusion_helmet", () -> new CustomArmorItem(
                    ModArmorMaterials.FUSION,
                    EquipmentSlot.HEAD,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "fusion")
    );
    /**
     * Last armor set on ITEMS. A set added after it needs its own ModArmorMaterials constant and
     * four fields, one for each of the four slots.
     */
    public static final RegistryObject<Item> FUSION_CHESTPLATE = ITEMS.register(
            "fusion_chestplate", () -> new CustomArmorItem(
                    ModArmorMaterials.FUSION,
                    EquipmentSlot.CHEST,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "fusion")
    );
    public static final RegistryObject<Item> FUSION_LEGGINGS = ITEMS.register(
            "fusion_leggings", () -> new CustomArmorItem(
                    ModArmorMaterials.FUSION,
                    EquipmentSlot.LEGS,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "fusion")
    );
    public static final RegistryObject<Item> FUSION_BOOTS = ITEMS.register(
            "fusion_boots", () -> new CustomArmorItem(
                    ModArmorMaterials.FUSION,
                    EquipmentSlot.FEET,
                    new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB),
                    "fusion")
    );

    // Tool sets by name
    public static final Map<String, CustomToolSet> TOOL_SETS = new HashMap<>();

    /**
     * Builds one CustomToolSet from the name, the resolved tier and the shared TOOLS register,
     * then stores it in TOOL_SETS under that name.
     */
    public static void registerToolSet(String name, Lazy<Tier> tier) {
        // Calling tier.get() forces the Lazy here, so the tier is computed during this call rather
        // than when the tool set first uses it. Any exception thrown while building the tier comes
        // out of this method.
        CustomToolSet toolSet = new CustomToolSet(name, tier.get(), TOOLS);
        // HashMap.put overwrites, so calling this again with the same name replaces the earlier
        // set in the map. The map has no locking, and its iteration order need not match the order
        // of the calls.
        TOOL_SETS.put(name, toolSet);
    }

    /**
     * Creates one tool set per gem material, six calls in all. Nothing in this class calls it, so
     * TOOL_SETS stays empty until it has run, and any code reading TOOL_SETS must come after it.
     */
    public static void registerToolSets() {
        // Each key is the lowercase material name, and lookups in TOOL_SETS must use exactly that
        // string, for example "black_diamond" with its underscore.
        registerToolSet("amazonite", ModToolTiers.AMAZONITE);
        registerToolSet("black_diamond", ModToolTiers.BLACK_DIAMOND);
        registerToolSet("moonstone", ModToolTiers.MOONSTONE);
        registerToolSet("obsidian", ModToolTiers.OBSIDIAN);
        // The key is "topaze", not the "topaz" spelling used in the gem id above, so code that
        // pairs tools with gems by string has to allow for both spellings.
        registerToolSet("topaze", ModToolTiers.TOPAZE);
        // Running this method a second time builds fresh CustomToolSet objects for all six names
        // over the same TOOLS register and replaces every map entry.
        registerToolSet("tourmaline", ModToolTiers.TOURMALINE);
    }


}
