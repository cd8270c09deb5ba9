/*
 * Declares the block entity types for the complexify namespace through a Forge DeferredRegister,
 * with one RegistryObject per entry. Each entry pairs a constructor reference with the matching
 * block from ModBlocks through BlockEntityType.Builder.m_155273_, then calls m_58966_(null). The
 * builders sit inside suppliers, so nothing is built when this class loads; the types are created
 * when the register runs, and only then are the ModBlocks objects resolved. Other code reads a
 * type through the RegistryObject's get(), which works only after that registration.
 */
package dev.zenrilor.registry;

import dev.zenrilor.blocks.entities.BatteryBlockEntity;
import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;
import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.blocks.entities.NetworkOutputBlockEntity;
import dev.zenrilor.blocks.entities.NetworkStorageBlockEntity;
import dev.zenrilor.blocks.entities.T1GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T2GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T3GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T4GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T5GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T6GeneratorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Every entry below goes into this one register, and its id string is placed under the
     * complexify namespace, so battery_block becomes complexify:battery_block.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "complexify");

    /**
     * ModBlocks.BATTERY_BLOCK.get() runs inside the supplier, so the block only has to be
     * registered by the time this register runs, not when this field is set.
     */
    public static final RegistryObject<BlockEntityType<BatteryBlockEntity>> BATTERY_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("battery_block", () -> BlockEntityType.Builder.m_155273_(
                            BatteryBlockEntity::new, ModBlocks.BATTERY_BLOCK.get())
                    .m_58966_(null));

    /**
     * The id string, the constructor reference and the ModBlocks entry must all name the same
     * block; pairing a different block would tie this entity type to that block instead.
     */
    public static final RegistryObject<BlockEntityType<NetworkStorageBlockEntity>> NETWORK_STORAGE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("network_storage_block", () -> BlockEntityType.Builder.m_155273_(
                            NetworkStorageBlockEntity::new, ModBlocks.NETWORK_STORAGE_BLOCK.get())
                    .m_58966_(null));

    /**
     * The input and output entries differ only in class, id and block; any new entry follows the
     * same three-part pattern.
     */
    public static final RegistryObject<BlockEntityType<NetworkInputBlockEntity>> NETWORK_INPUT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("network_input_block", () -> BlockEntityType.Builder.m_155273_(
                            NetworkInputBlockEntity::new, ModBlocks.NETWORK_INPUT_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<NetworkOutputBlockEntity>> NETWORK_OUTPUT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("network_output_block", () -> BlockEntityType.Builder.m_155273_(
                            NetworkOutputBlockEntity::new, ModBlocks.NETWORK_OUTPUT_BLOCK.get())
                    .m_58966_(null));

    /**
     * Each of the six generator tiers gets its own type, id and block, numbered t1 to t6 in both
     * the id and the ModBlocks field name.
     */
    public static final RegistryObject<BlockEntityType<T1GeneratorBlockEntity>> T1_GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("t1_generator_block", () -> BlockEntityType.Builder.m_155273_(
                            T1GeneratorBlockEntity::new, ModBlocks.T1_GENERATOR_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<T2GeneratorBlockEntity>> T2_GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("t2_generator_block", () -> BlockEntityType.Builder.m_155273_(
                            T2GeneratorBlockEntity::new, ModBlocks.T2_GENERATOR_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<T3GeneratorBlockEntity>> T3_GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("t3_generator_block", () -> BlockEntityType.Builder.m_155273_(
                            T3GeneratorBlockEntity::new, ModBlocks.T3_GENERATOR_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<T4GeneratorBlockEntity>> T4_GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("t4_generator_block", () -> BlockEntityType.Builder.m_155273_(
                            T4GeneratorBlockEntity::new, ModBlocks.T4_GENERATOR_BLOCK.get())
                    .m_58966_(null));

    /**
     * As with the other tiers, the T5 entity is only tied to T5_GENERATOR_BLOCK, so another tier's
     * block does not get this type.
     */
    public static final RegistryObject<BlockEntityType<T5GeneratorBlockEntity>> T5_GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("t5_generator_block", () -> BlockEntityType.Builder.m_155273_(
                            T5GeneratorBlockEntity::new, ModBlocks.T5_GENERATOR_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<T6GeneratorBlockEntity>> T6_GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("t6_generator_block", () -> BlockEntityType.Builder.m_155273_(
                            T6GeneratorBlockEntity::new, ModBlocks.T6_GENERATOR_BLOCK.get())
                    .m_58966_(null));

    /**
     * Unlike the other fields, this one has no _BLOCK_ENTITY suffix and its id has no _block
     * suffix, so code refers to it as COLLECTION_BOX_10K.
     */
    public static final RegistryObject<BlockEntityType<CollectionBoxEntity10K>> COLLECTION_BOX_10K =
            BLOCK_ENTITIES.register("collection_box_10k", () -> BlockEntityType.Builder.m_155273_(
                            CollectionBoxEntity10K::new, ModBlocks.COLLECTION_BOX_10K.get())
                    .m_58966_(null));
}
