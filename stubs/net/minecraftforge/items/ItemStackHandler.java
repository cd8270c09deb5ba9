// Stand-in for Forge's ItemStackHandler (Forge is not available here).
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/** An item handler backed by a list of stacks. */
public class ItemStackHandler implements IItemHandlerModifiable {
    /**
     * Unlike Forge's handler, this stub does not implement INBTSerializable and has no constructor
     * taking a list of stacks.
     */
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    /** Replaces the contents with that many empty slots. */
    public void setSize(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
        validateSlotIndex(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return stacks.get(slot);
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        validateSlotIndex(slot);
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack existing = stacks.get(slot);
        int space = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!ItemStack.m_41746_(existing, stack) || !ItemStack.m_41658_(existing, stack)) {
                return stack;
            }
            space -= existing.m_41613_();
        }
        if (space <= 0) {
            return stack;
        }
        int moved = Math.min(space, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) {
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                stacks.set(slot, placed);
            } else {
                existing.m_41769_(moved);
            }
            onContentsChanged(slot);
        }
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
        // Forge's handler returns early only when the amount is zero; this stub also does for a
        // negative amount.
        if (amount <= 0) {
            return ItemStack.f_41583_;
        }
        validateSlotIndex(slot);
        ItemStack existing = stacks.get(slot);
        if (existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(Math.min(amount, existing.m_41741_()), existing.m_41613_());
        ItemStack extracted = existing.m_41777_();
        extracted.m_41764_(taken);
        if (!simulate) {
            if (taken == existing.m_41613_()) {
                stacks.set(slot, ItemStack.f_41583_);
            } else {
                ItemStack rest = existing.m_41777_();
                rest.m_41764_(existing.m_41613_() - taken);
                stacks.set(slot, rest);
            }
            onContentsChanged(slot);
        }
        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return true;
    }

    /** {Items:[{Slot:<int>, ...saved stack}...] for the non-empty slots, Size:<int>} */
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            if (!stack.m_41619_()) {
                CompoundTag entry = new CompoundTag();
                entry.m_128405_("Slot", i);
                stack.m_41739_(entry);
                items.add(entry);
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", stacks.size());
        return nbt;
    }

    /** Resets to Size empty slots (the current size when absent), then loads the saved slots in range. */
    public void deserializeNBT(CompoundTag nbt) {
        setSize(nbt.m_128441_("Size") ? nbt.m_128451_("Size") : stacks.size());
        ListTag items = nbt.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag entry = items.m_128728_(i);
            int slot = entry.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, ItemStack.m_41712_(entry));
            }
        }
        onLoad();
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
        }
    }

    protected void onLoad() {
    }

    protected void onContentsChanged(int slot) {
    }
}
