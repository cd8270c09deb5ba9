/*
 * Declares every block and its matching block item in the complexify namespace as deferred
 * registry entries, so Forge builds the objects only when it fires its registry events, blocks
 * first and then items. Each public static field is a RegistryObject handle that other code reads
 * with get() once registration has run. Twelve plain ore and storage blocks are made through
 * registerBlock with shared settings, followed by eleven blocks with their own classes. The 23
 * items each wrap their block through block.get() inside a supplier, which relies on blocks being
 * registered before items, and each item goes into ModCreativeTab.COMPLEXIFY_TAB.
 */
package dev.zenrilor.registry;

import dev.zenrilor.ModCreativeTab;
import dev.zenrilor.blocks.BatteryBlock;
import dev.zenrilor.blocks.CollectionBoxBlock10K;
import dev.zenrilor.blocks.NetworkInputBlock;
import dev.zenrilor.blocks.NetworkOutputBlock;
import dev.zenrilor.blocks.NetworkStorageBlock;
import dev.zenrilor.blocks.T1GeneratorBlock;
import dev.zenrilor.blocks.T2GeneratorBlock;
import dev.zenrilor.blocks.T3GeneratorBlock;
import dev.zenrilor.blocks.T4GeneratorBlock;
import dev.zenrilor.blocks.T5GeneratorBlock;
import dev.zenrilor.blocks.T6GeneratorBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds no instances; all state is static and is set up when the class first loads, field by field
 * from top to bottom.
 */
public class ModBlocks {
    /**
     * Must stay above every field that calls register, because static initializers run in source
     * order and an earlier field would see BLOCKS as null and throw at class load. Both registers
     * use the namespace complexify, so an entry named amazonite_block becomes
     * complexify:amazonite_block.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "complexify");
    /**
     * Item register for the same namespace; a block and its item can share a name such as
     * battery_block because blocks and items live in separate registries.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "complexify");

    @SubscribeEvent
    public static void onRegisterBlocks(RegistryEvent.Register<Block> event) {
    }

    @SubscribeEvent
    public static void onRegisterItems(RegistryEvent.Register<Item> event) {
    }

////// OREs AND BLOCKS //////
    // Helper method to register blocks
    private static RegistryObject<Block> registerBlock(String name, Material material, float hardness, float resistance) {
        // Only queues a supplier, and Forge constructs the Block later. The material goes to
        // m_60939_, then hardness and resistance go to m_60913_ in that order, and then m_60999_
        // is applied. Every block from this helper shares those three steps and differs only by
        // its arguments.
        return BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.m_60939_(material).m_60913_(hardness, resistance).m_60999_()));
    }

    // Registering new blocks (ores and blocks)
    public static final RegistryObject<Block> AMAZONITE_STONE_ORE = registerBlock("amazonite_stone_ore", Material.f_76278_, 3.0f, 3.0f);
    /**
     * The ore and its storage block are separate entries with identical settings:
     * Material.f_76278_ and 3.0f for both hardness and resistance. Every pair below uses the same
     * values, and registerBlock supplies no defaults, so each value has to be written out on each
     * line.
     */
    public static final RegistryObject<Block> AMAZONITE_BLOCK = registerBlock("amazonite_block", Material.f_76278_, 3.0f, 3.0f);
    
    public static final RegistryObject<Block> BLACK_DIAMOND_STONE_ORE = registerBlock("black_diamond_stone_ore", Material.f_76278_, 3.0f, 3.0f);
    public static final RegistryObject<Block> BLACK_DIAMOND_BLOCK = registerBlock("black_diamond_block", Material.f_76278_, 3.0f, 3.0f);
    
    public static final RegistryObject<Block> MOONSTONE_STONE_ORE = registerBlock("moonstone_stone_ore", Material.f_76278_, 3.0f, 3.0f);
    public static final RegistryObject<Block> MOONSTONE_BLOCK = registerBlock("moonstone_block", Material.f_76278_, 3.0f, 3.0f);
    
    public static final RegistryObject<Block> OBSIDIAN_STONE_ORE = registerBlock("obsidian_stone_ore", Material.f_76278_, 3.0f, 3.0f);
    public static final RegistryObject<Block> OBSIDIAN_BLOCK = registerBlock("obsidian_block", Material.f_76278_, 3.0f, 3.0f);
    
    public static final RegistryObject<Block> TOPAZ_STONE_ORE = registerBlock("topaz_stone_ore", Material.f_76278_, 3.0f, 3.0f);
    public static final RegistryObject<Block> TOPAZ_BLOCK = registerBlock("topaz_block", Material.f_76278_, 3.0f, 3.0f);
    
    public static final RegistryObject<Block> TOURMALINE_STONE_ORE = registerBlock("tourmaline_stone_ore", Material.f_76278_, 3.0f, 3.0f);
    public static final RegistryObject<Block> TOURMALINE_BLOCK = registerBlock("tourmaline_block", Material.f_76278_, 3.0f, 3.0f);


////// OTHER BLOCKS //////
    public static final RegistryObject<Block> BATTERY_BLOCK = BLOCKS.register("battery_block", BatteryBlock::new);
    /**
     * Like the battery above, this passes a no-argument constructor as the supplier, so the
     * block's properties are chosen inside its own class and not in this file.
     */
    public static final RegistryObject<Block> NETWORK_STORAGE_BLOCK = BLOCKS.register("network_storage_block", NetworkStorageBlock::new);
    /**
     * Network input, network output and the collection box instead receive their properties here:
     * Material.f_76279_ and a single 2.0F given to m_60978_, not the two-value m_60913_ call that
     * registerBlock makes.
     */
    public static final RegistryObject<Block> NETWORK_INPUT_BLOCK = BLOCKS.register("network_input_block",
            () -> new NetworkInputBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F)));
    public static final RegistryObject<Block> NETWORK_OUTPUT_BLOCK = BLOCKS.register("network_output_block",
            () -> new NetworkOutputBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F)));
    /**
     * Six generator tiers, each its own block class with a no-argument constructor; their items
     * further down reuse these exact names, t1_generator_block through t6_generator_block.
     */
    public static final RegistryObject<Block> T1_GENERATOR_BLOCK = BLOCKS.register("t1_generator_block", T1GeneratorBlock::new);
    public static final RegistryObject<Block> T2_GENERATOR_BLOCK = BLOCKS.register("t2_generator_block", T2GeneratorBlock::new);
    public static final RegistryObject<Block> T3_GENERATOR_BLOCK = BLOCKS.register("t3_generator_block", T3GeneratorBlock::new);
    public static final RegistryObject<Block> T4_GENERATOR_BLOCK = BLOCKS.register("t4_generator_block", T4GeneratorBlock::new);
    public static final RegistryObject<Block> T5_GENERATOR_BLOCK = BLOCKS.register("t5_generator_block", T5GeneratorBlock::new);
    public static final RegistryObject<Block> T6_GENERATOR_BLOCK = BLOCKS.register("t6_generator_block", T6GeneratorBlock::new);
    /**
     * Registry names may hold only lowercase letters, digits and a few symbols, which is why the
     * string says 10k while the constant and class say 10K.
     */
    public static final RegistryObject<Block> COLLECTION_BOX_10K = BLOCKS.register("collection_box_10k",
            () -> new CollectionBoxBlock10K(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F)));


    // Helper method to register items in the creative tab
    private static RegistryObject<Item> registerItem(String name, RegistryObject<Block> block, CreativeModeTab creativeModeTab) {
        // The tab argument is evaluated when this helper is called during class load, but
        // block.get() sits inside the supplier, so it runs only at item registration. Calling
        // get() earlier, before the block registry event, would fail because the handle is still
        // empty.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(creativeModeTab)));
    }

    // Items for each ore and block, in the Complexify tab
    public static final RegistryObject<Item> AMAZONITE_STONE_ORE_ITEM = registerItem("amazonite_stone_ore", AMAZONITE_STONE_ORE, ModCreativeTab.COMPLEXIFY_TAB);
    /**
     * Each item name repeats its block's name, so the item and the block share one identifier,
     * here complexify:amazonite_block.
     */
    public static final RegistryObject<Item> AMAZONITE_BLOCK_ITEM = registerItem("amazonite_block", AMAZONITE_BLOCK, ModCreativeTab.COMPLEXIFY_TAB);
    
    /**
     * These twelve read ModCreativeTab.COMPLEXIFY_TAB as an argument at class load, so that field
     * must already hold its tab when ModBlocks initializes, or the items are built with a null
     * tab.
     */
    public static final RegistryObject<Item> BLACK_DIAMOND_STONE_ORE_ITEM = registerItem("black_diamond_stone_ore", BLACK_DIAMOND_STONE_ORE, ModCreativeTab.COMPLEXIFY_TAB);
    public static final RegistryObject<Item> BLACK_DIAMOND_BLOCK_ITEM = registerItem("black_diamond_block", BLACK_DIAMOND_BLOCK, ModCreativeTab.COMPLEXIFY_TAB);
    
    public static final RegistryObject<Item> MOONSTONE_STONE_ORE_ITEM = registerItem("moonstone_stone_ore", MOONSTONE_STONE_ORE, ModCreativeTab.COMPLEXIFY_TAB);
    public static final RegistryObject<Item> MOONSTONE_BLOCK_ITEM = registerItem("moonstone_block", MOONSTONE_BLOCK, ModCreativeTab.COMPLEXIFY_TAB);
    
    public static final RegistryObject<Item> OBSIDIAN_STONE_ORE_ITEM = registerItem("obsidian_stone_ore", OBSIDIAN_STONE_ORE, ModCreativeTab.COMPLEXIFY_TAB);
    public static final RegistryObject<Item> OBSIDIAN_BLOCK_ITEM = registerItem("obsidian_block", OBSIDIAN_BLOCK, ModCreativeTab.COMPLEXIFY_TAB);
    
    public static final RegistryObject<Item> TOPAZ_STONE_ORE_ITEM = registerItem("topaz_stone_ore", TOPAZ_STONE_ORE, ModCreativeTab.COMPLEXIFY_TAB);
    public static final RegistryObject<Item> TOPAZ_BLOCK_ITEM = registerItem("topaz_block", TOPAZ_BLOCK, ModCreativeTab.COMPLEXIFY_TAB);
    
    public static final RegistryObject<Item> TOURMALINE_STONE_ORE_ITEM = registerItem("tourmaline_stone_ore", TOURMALINE_STONE_ORE, ModCreativeTab.COMPLEXIFY_TAB);
    public static final RegistryObject<Item> TOURMALINE_BLOCK_ITEM = registerItem("tourmaline_block", TOURMALINE_BLOCK, ModCreativeTab.COMPLEXIFY_TAB);



    // Register block items with the custom creative tab
    public static final RegistryObject<Item> BATTERY_BLOCK_ITEM = ITEMS.register("battery_block", 
            () -> new BlockItem(BATTERY_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    /**
     * From here on, items are built inline and not through registerItem, with the same result: a
     * BlockItem for the block, in the Complexify tab. Here the tab is read inside the supplier, at
     * item registration, not at class load.
     */
    public static final RegistryObject<Item> NETWORK_STORAGE_BLOCK_ITEM = ITEMS.register("network_storage_block", 
            () -> new BlockItem(NETWORK_STORAGE_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> NETWORK_INPUT_BLOCK_ITEM = ITEMS.register("network_input_block", 
            () -> new BlockItem(NETWORK_INPUT_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> NETWORK_OUTPUT_BLOCK_ITEM = ITEMS.register("network_output_block", 
            () -> new BlockItem(NETWORK_OUTPUT_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    /**
     * Each generator item wraps the block of the same tier, and a BlockItem places the block it
     * wraps. Pairing the T3 item with the T2 block would still compile but would place the wrong
     * block.
     */
    public static final RegistryObject<Item> T1_GENERATOR_BLOCK_ITEM = ITEMS.register("t1_generator_block", 
            () -> new BlockItem(T1_GENERATOR_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> T2_GENERATOR_BLOCK_ITEM = ITEMS.register("t2_generator_block", 
            () -> new BlockItem(T2_GENERATOR_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> T3_GENERATOR_BLOCK_ITEM = ITEMS.register("t3_generator_block", 
            () -> new BlockItem(T3_GENERATOR_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> T4_GENERATOR_BLOCK_ITEM = ITEMS.register("t4_generator_block", 
            () -> new BlockItem(T4_GENERATOR_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> T5_GENERATOR_BLOCK_ITEM = ITEMS.register("t5_generator_block", 
            () -> new BlockItem(T5_GENERATOR_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    public static final RegistryObject<Item> T6_GENERATOR_BLOCK_ITEM = ITEMS.register("t6_generator_block", 
            () -> new BlockItem(T6_GENERATOR_BLOCK.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

    /**
     * Last entry. Any new block needs both a BLOCKS entry above and an ITEMS entry here, or it has
     * no item form to hold or to show in the tab.
     */
    public static final RegistryObject<Item> COLLECTION_BOX_10K_ITEM = ITEMS.register("collection_box_10k", 
            () -> new BlockItem(COLLECTION_BOX_10K.get(), new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));

}
