// Stand-in for Forge's InvWrapper (Forge is not available here).
package net.minecraftforge.items.wrapper;

import javax.annotation.Nonnull;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** An item handler over a vanilla Container. */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    public Container getInv() {
        return container;
    }

    @Override
    public int getSlots() {
        return container.m_6643_();
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slot) {
        return container.m_8020_(slot);
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (!container.m_7013_(slot, stack)) {
            return stack.m_41777_();
        }
        ItemStack existing = container.m_8020_(slot);
        int limit = Math.min(stack.m_41741_(), container.m_6893_());
        int moved;
        if (existing.m_41619_()) {
            moved = Math.min(limit, stack.m_41613_());
            if (moved > 0 && !simulate) {
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                container.m_6836_(slot, placed);
                container.m_6596_();
            }
        } else {
            if (!ItemStack.m_41746_(existing, stack) || !ItemStack.m_41658_(existing, stack)) {
                return stack.m_41777_();
            }
            moved = Math.min(limit - existing.m_41613_(), stack.m_41613_());
            if (moved > 0 && !simulate) {
                ItemStack grown = existing.m_41777_();
                grown.m_41769_(moved);
                container.m_6836_(slot, grown);
                container.m_6596_();
            }
        }
        moved = Math.max(moved, 0);
        if (moved == stack.m_41613_()) {
            return ItemStack.f_41583_;
        }
        ItemStack remainder = stack.m_41777_();
        remainder.m_41764_(stack.m_41613_() - moved);
        return remainder;
    }

    @Override
    @Nonnull
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack existing = container.m_8020_(slot);
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack extracted = existing.m_41777_();
        extracted.m_41764_(taken);
        if (!simulate) {
            ItemStack rest = ItemStack.f_41583_;
            if (taken < existing.m_41613_()) {
                rest = existing.m_41777_();
                rest.m_41764_(existing.m_41613_() - taken);
            }
            // Unlike Forge's InvWrapper, which takes the items out through the container's
            // removeItem, this stub writes what is left back with setItem, so a container's own
            // removeItem never runs here.
            container.m_6836_(slot, rest);
            container.m_6596_();
        }
        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        return container.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return container.m_7013_(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
        container.m_6836_(slot, stack);
    }
}
