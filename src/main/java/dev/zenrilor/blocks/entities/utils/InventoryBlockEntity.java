/*
 * Keeps one fixed-size item handler per block entity, writes it under the tag key "Inventory" and
 * reads it back from the same key. It also exposes the handler through a LazyOptional for the item
 * capability. Every content change flags the block entity through m_6596_, so edits made through
 * menus or neighbours reach the stored data. The optional is invalidated with the other
 * capabilities and rebuilt when they are revived, so holders of an old optional see it go invalid.
 */
package dev.zenrilor.blocks.entities.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * A block entity holding an ItemStackHandler of the given size, saved and loaded with the entity
 * and offered on every side as its item capability.
 */
public class InventoryBlockEntity extends BlockEntity {

    protected final ItemStackHandler inventory;
    private LazyOptional<IItemHandler> inventoryHandler;

    public InventoryBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        // The anonymous subclass hooks onContentsChanged; the super call keeps the handler's own
        // behaviour before the block entity is flagged.
        this.inventory = new ItemStackHandler(size) {
            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                // Marque le bloc comme modifié pour que le contenu soit sauvegardé
                InventoryBlockEntity.this.m_6596_();
            }
        };
        this.inventoryHandler = LazyOptional.of(() -> this.inventory);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Only the item capability is answered here, for any side, null included; every other
        // capability falls through to the parent.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return inventoryHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Once invalidated, the field's optional stays unusable until reviveCaps replaces it with
        // a new one over the same handler.
        inventoryHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // Recréer le LazyOptional
        inventoryHandler = LazyOptional.of(() -> this.inventory);
    }
}
