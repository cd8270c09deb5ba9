// Stand-in for Forge's SlotItemHandler (Forge is not available here).
package net.minecraftforge.items;

import javax.annotation.Nonnull;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot that reads and writes one slot of an item handler. */
public class SlotItemHandler extends Slot {
    private static final Container EMPTY_CONTAINER = new SimpleContainer(0);

    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(EMPTY_CONTAINER, index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    /** mayPlace */
    @Override
    public boolean m_5857_(@Nonnull ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    /** getItem */
    @Override
    @Nonnull
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(index);
    }

    /** set */
    @Override
    public void m_5852_(@Nonnull ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        this.m_6654_();
    }

    /** getMaxStackSize */
    @Override
    public int m_6641_() {
        return itemHandler.getSlotLimit(index);
    }

    /**
     * getMaxStackSize(stack): how many of that item the slot would hold when empty. The handler is
     * asked with a simulated insert of a full stack; an equal stack already in the slot counts as
     * held. A different item in the slot leaves only the slot and stack limits to go by.
     */
    @Override
    public int m_5866_(@Nonnull ItemStack stack) {
        if (stack.m_41619_()) {
            return m_6641_();
        }
        int max = stack.m_41741_();
        ItemStack full = stack.m_41777_();
        full.m_41764_(max);
        ItemStack current = itemHandler.getStackInSlot(index);
        if (current.m_41619_()) {
            return max - itemHandler.insertItem(index, full, true).m_41613_();
        }
        if (ItemStack.m_41746_(current, stack) && ItemStack.m_41658_(current, stack)) {
            return current.m_41613_() + max - itemHandler.insertItem(index, full, true).m_41613_();
        }
        return Math.min(itemHandler.getSlotLimit(index), max);
    }

    /** mayPickup */
    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }

    /** remove */
    @Override
    @Nonnull
    public ItemStack m_6201_(int amount) {
        return itemHandler.extractItem(index, amount, false);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }
}
