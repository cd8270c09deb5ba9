/*
 * Registers the network storage block's entity type and passes the value 1 to
 * InventoryBlockEntity, which supplies all of its behaviour; the class also holds a translatable
 * title.
 */
package dev.zenrilor.blocks.entities;

import dev.zenrilor.blocks.entities.utils.InventoryBlockEntity;
import dev.zenrilor.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.level.block.state.BlockState;

public class NetworkStorageBlockEntity extends InventoryBlockEntity {
    /**
     * A translation key, resolved on the client rather than fixed text.
     */
    public static final Component TITLE = new TranslatableComponent("container.complexify.network_storage_block");

    public NetworkStorageBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.NETWORK_STORAGE_BLOCK_ENTITY.get(), pos, blockState, 1);
    }
}
