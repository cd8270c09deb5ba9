// Stand-in for Forge's IItemHandler (Forge is not available here).
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    /** The stack in the slot; callers must not change it unless they own the handler. */
    @Nonnull
    ItemStack getStackInSlot(int slot);

    /** Inserts into the slot and returns what did not fit; the argument is not changed. */
    @Nonnull
    ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate);

    /** Takes up to amount out of the slot and returns it. */
    @Nonnull
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, @Nonnull ItemStack stack);
}
