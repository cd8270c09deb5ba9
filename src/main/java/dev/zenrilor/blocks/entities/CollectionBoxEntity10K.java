/*
 * Stores a single kind of item up to a count cap, with slot 0 of a 158-slot ItemStackHandler
 * holding a one-item model that decides what slots 1 to 157 accept. The anonymous handler enforces
 * the model and capacity rules on insert and never hands items out. On each content change it
 * recounts stored, calls m_6596_ and syncToClient, which sends a SyncCollectionBoxPacket to
 * players tracking the chunk. addResource writes storage slots directly, bypassing insertItem.
 * State moves through the tag methods, toItemStack, the item capability and the menu from m_7208_.
 */
package dev.zenrilor.blocks.entities;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.containers.CollectionBoxContainer10K;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.SyncCollectionBoxPacket;
import dev.zenrilor.registry.ModBlockEntities;
import dev.zenrilor.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CollectionBoxEntity10K extends BlockEntity implements MenuProvider {
    // 1 pour le modèle, 157 pour le stockage
    public static final int INVENTORY_SIZE = 158;
    /**
     * Caps the summed count of slots 1 to 157. The default of 10048 is 157 × 64. setCapacity or a
     * loaded Capacity tag can replace it.
     */
    private int capacity = 10048; // par défaut 10K
    /**
     * Cached count that is saved, logged and overwritten by setStoredAmount. The capacity checks
     * never read it and always recount with getStoredAmount.
     */
    private int stored = 0;
    /**
     * While true, onContentsChanged runs only the super call, so stored, m_6596_ and the sync are
     * skipped until the caller resets it.
     */
    public boolean suppressOnContentsChanged = false;
    
    /**
     * Each insert path reads capacity from the outer instance, so a later setCapacity takes effect
     * on the next insert without rebuilding the handler.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(CollectionBoxEntity10K.INVENTORY_SIZE) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // The model slot accepts something only while it is m_41619_, so a set model can't be
            // swapped by insertion.
            if (slot == 0) {
                return getStackInSlot(0).m_41619_();
            }
            // Storage slots reject everything once the recounted total reaches capacity, even
            // matching items.
            if (getStoredAmount() >= CollectionBoxEntity10K.this.capacity) {
                return false;
            }
            ItemStack model = getModel();
            return !model.m_41619_() && stack.m_41720_() == model.m_41720_();
        }

        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (slot == 0) {
                // A filled model slot hands the whole stack back, the same rule isItemValid
                // applies.
                if (!getStackInSlot(0).m_41619_()) {
                    return stack;
                }
                // The model slot is held to an m_41613_ of 1. Larger stacks are cut to 1 before
                // super sees them, and the cut-off part is handed back.
                if (stack.m_41613_() > 1) {
                    // Working on copies leaves the caller's stack untouched. For example, a stack
                    // of 5 gives rest 4 and a one-item stack for super.
                    ItemStack rest = stack.m_41777_();
                    rest.m_41774_(1);
                    stack = stack.m_41777_();
                    stack.m_41764_(1);
                    super.insertItem(slot, stack, simulate);
                    return rest;
                }
                return super.insertItem(slot, stack, simulate);
            }
            ItemStack model = getModel();
            // With no model this check passes, but super.insertItem consults isItemValid, which
            // then rejects the stack because the model is m_41619_.
            if (!model.m_41619_() && stack.m_41720_() != model.m_41720_()) {
                return stack;
            }

            int currentStored = getStoredAmount();
            if (currentStored >= CollectionBoxEntity10K.this.capacity) {
                return stack;
            }
            // Worked example: capacity 10048 and 10040 stored leave 8 free. A stack of 64 gives
            // toInsert 8 and, if the slot takes all 8, a returned stack of 56.
            int availableSpace = CollectionBoxEntity10K.this.capacity - currentStored;
            int toInsert = Math.min(stack.m_41613_(), availableSpace);
            if (toInsert <= 0) {
                return stack;
            }
            // Création de la copie avec la quantité limitée à insérer
            ItemStack partialStack = stack.m_41777_();
            partialStack.m_41764_(toInsert);

            // Utilise l'implémentation par défaut pour insérer ce stack partiel
            ItemStack remainder = super.insertItem(slot, partialStack, simulate);
            // super may take fewer than toInsert when the slot already holds a different item or
            // is near m_41741_, so the remainder it reports is subtracted.
            int inserted = toInsert - remainder.m_41613_();
            if (!simulate && inserted > 0) {
                Complexify.LOGGER.info("Insertion de " + inserted + " items");
                // Runs only for a real insert that moved items, so simulated probes neither log
                // nor sync.
                recalculateStored();
            }
            // Retourne le stack d'origine moins le nombre inséré
            ItemStack originalRemainder = stack.m_41777_();
            originalRemainder.m_41764_(stack.m_41613_() - inserted);
            return originalRemainder;
        }

        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            if (suppressOnContentsChanged) return;
            // Recounts from the slots rather than adjusting by a delta, so stored matches the
            // handler after any kind of write.
            stored = getStoredAmount();
            m_6596_();
            syncToClient();
        }

        @Override
        public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
            // On empêche toute extraction via l'IItemHandler
            return ItemStack.f_41583_;
        }

        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            if (slot == 0) {
                // A filled model slot can be cleared with an m_41619_ stack but not replaced with
                // another item.
                if (!getStackInSlot(0).m_41619_() && !stack.m_41619_()) {
                    return;
                }
                if (!stack.m_41619_() && stack.m_41613_() > 1) {
                    // Trims a copy to 1, so the caller's stack keeps its count.
                    stack = stack.m_41777_();
                    stack.m_41764_(1);
                }
            }
            // Storage slots get no model or capacity check here, which addResource and m_142466_
            // rely on to write freely.
            super.setStackInSlot(slot, stack);
        }
    };

    /**
     * The same LazyOptional serves getCapability and getItemHandler until invalidateCaps
     * invalidates it.
     */
    private final LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.of(() -> itemHandler);

    public CollectionBoxEntity10K(BlockPos pos, BlockState state) {
        // Utilisation du BLOCK_ENTITY enregistré pour la box 10K
        super(ModBlockEntities.COLLECTION_BOX_10K.get(), pos, state);
    }

    // ----- Méthodes utilitaires (modèle, capacité, stockage, etc.)
    
    public void setModel(ItemStack model) {
        // Because setStackInSlot keeps a filled slot 0, changing an existing model needs a call
        // with an m_41619_ stack first.
        if (!model.m_41619_() && model.m_41613_() > 1) {
            model.m_41764_(1);
        }
        itemHandler.setStackInSlot(0, model.m_41777_());
        m_6596_();
    }

    public ItemStack getModel() {
        return itemHandler.getStackInSlot(0);
    }

    /**
     * No range check. A value below the current count makes every later storage insert fail, while
     * the items already held stay.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
        m_6596_();
        syncToClient();
    }

    // Les objets collectés seuls : la somme part du slot 1, le modèle n'est pas compté
    public int getStoredAmount() {
        int total = 0;
        // Starts at 1 so the model in slot 0 never counts toward capacity.
        for (int i = 1; i < CollectionBoxEntity10K.INVENTORY_SIZE; i++) {
            total += itemHandler.getStackInSlot(i).m_41613_();
        }
        return total;
    }

    public void recalculateStored() {
        stored = getStoredAmount();
        m_6596_();
        syncToClient();
        Complexify.LOGGER.info("[SERVER] Box recalculée (Recalculate) - Stored: " + stored + " | Capacity: " + capacity);
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Returns how many items were placed, which may be less than the stack's count. The stack
     * passed in is never shrunk.
     */
    public int addResource(ItemStack resourceToAdd) {
        ItemStack model = getModel();
        if (model.m_41619_() || resourceToAdd.m_41720_() != model.m_41720_()) {
            return 0;
        }
        int currentStored = getStoredAmount();
        int addAmount = resourceToAdd.m_41613_();
        // With capacity 10048 and 10000 stored, a stack of 64 is cut to 48 by the lines below.
        if (currentStored >= capacity) {
            return 0;
        }
        int availableSpace = capacity - currentStored;
        if (addAmount > availableSpace) {
            addAmount = availableSpace;
        }
        int inserted = 0;
        // First pass tops up existing matching stacks to their m_41741_, before any empty slot is
        // used.
        for (int slot = 1; slot < CollectionBoxEntity10K.INVENTORY_SIZE && addAmount > 0; slot++) {
            ItemStack slotStack = itemHandler.getStackInSlot(slot);
            if (!slotStack.m_41619_() && slotStack.m_41720_() == resourceToAdd.m_41720_() &&
                slotStack.m_41613_() < slotStack.m_41741_()) {
                int space = slotStack.m_41741_() - slotStack.m_41613_();
                int toAdd = Math.min(space, addAmount);
                slotStack.m_41769_(toAdd);
                addAmount -= toAdd;
                inserted += toAdd;
                // Each write goes through setStackInSlot and therefore onContentsChanged, unless
                // suppressOnContentsChanged is set.
                itemHandler.setStackInSlot(slot, slotStack);
            }
        }
        // Second pass fills empty slots with chunks of at most m_41741_, each time taking the
        // first m_41619_ slot from 1 upward.
        while (addAmount > 0) {
            int toAdd = Math.min(addAmount, resourceToAdd.m_41741_());
            ItemStack newStack = new ItemStack(resourceToAdd.m_41720_(), toAdd);
            boolean placed = false;
            for (int slot = 1; slot < CollectionBoxEntity10K.INVENTORY_SIZE; slot++) {
                if (itemHandler.getStackInSlot(slot).m_41619_()) {
                    itemHandler.setStackInSlot(slot, newStack);
                    addAmount -= toAdd;
                    inserted += toAdd;
                    placed = true;
                    break;
                }
            }
            // With no empty slot left the loop stops, and the shortfall shows only in the returned
            // count.
            if (!placed) {
                break;
            }
        }
        m_6596_();
        syncToClient();
        return inserted;
    }

    public void syncToClient() {
        // Runs only when f_58857_ is set and f_46443_ is false, so calls made before the level is
        // attached or on the client do nothing.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            NetworkHandler.CHANNEL.send(
                PacketDistributor.TRACKING_CHUNK.with(() -> this.f_58857_.m_46745_(this.f_58858_)),
                new SyncCollectionBoxPacket(this.f_58858_, getStoredAmount(), getCapacity())
            );
            // Passes the current m_58900_ as both old and new state with flag 3.
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
            Complexify.LOGGER.info("[SERVER] Envoi de la syncToClient - Stored: " + stored + " | Capacity: " + capacity);
        }
    }

    /**
     * Sets only the field. Unlike recalculateStored, it doesn't recount, call m_6596_ or sync.
     */
    public void setStoredAmount(int amount) {
        Complexify.LOGGER.info("[CLIENT] Stored amount set to " + amount);
        this.stored = amount;
    }

    /**
     * Writes the same keys as the saved tag, with Stored recounted and the model stored both as
     * Model and in slot 0 of Inventory.
     */
    public ItemStack toItemStack() {
        ItemStack boxItem = new ItemStack(ModBlocks.COLLECTION_BOX_10K.get());
        CompoundTag tag = new CompoundTag();
        ItemStack model = getModel();
        CompoundTag modelTag = new CompoundTag();
        model.m_41739_(modelTag);
        tag.m_128365_("Model", modelTag);
        tag.m_128405_("Stored", getStoredAmount());
        tag.m_128405_("Capacity", capacity);
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        boxItem.m_41751_(tag);
        return boxItem;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        // Stored is the cached field here, not a fresh recount.
        nbt.m_128365_("Inventory", itemHandler.serializeNBT());
        nbt.m_128405_("Stored", stored);
        nbt.m_128405_("Capacity", capacity);
        CompoundTag modelTag = new CompoundTag();
        getModel().m_41739_(modelTag);
        nbt.m_128365_("Model", modelTag);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Each key is optional, and an absent key leaves the current value in place.
        if (nbt.m_128425_("Inventory", 10)) {
            itemHandler.deserializeNBT(nbt.m_128469_("Inventory"));
            stored = getStoredAmount();
        }
        // A saved Stored replaces the count just taken from Inventory.
        if (nbt.m_128441_("Stored")) {
            stored = nbt.m_128451_("Stored");
        }
        if (nbt.m_128441_("Model")) {
            CompoundTag modelTag = nbt.m_128469_("Model");
            ItemStack model = ItemStack.m_41712_(modelTag);
            // The setStackInSlot override keeps a filled slot 0 filled. So this only changes slot
            // 0 when Inventory left it m_41619_ or the model is m_41619_. It also runs
            // onContentsChanged, which recounts stored from the storage slots.
            itemHandler.setStackInSlot(0, model);
        }
        // Capacity is applied last, after the model write may already have synced.
        if (nbt.m_128441_("Capacity")) {
            capacity = nbt.m_128451_("Capacity");
        }
        // Chooses the log prefix by f_46443_. A null f_58857_ falls into the server branch.
        if (this.f_58857_ != null && this.f_58857_.f_46443_) {
            Complexify.LOGGER.info("[CLIENT] Box restaurée - Stored: " + stored + " | Capacity: " + capacity);
        } else {
            Complexify.LOGGER.info("[SERVER] Box restaurée - Stored: " + stored + " | Capacity: " + capacity);
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face exposes the same handler.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public CompoundTag m_5995_() {
        // Has no Model key. The model still reaches the client as slot 0 inside Inventory.
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("Inventory", itemHandler.serializeNBT());
        tag.m_128405_("Stored", getStoredAmount());
        tag.m_128405_("Capacity", capacity);
        return tag;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void tick() {
    }

    public LazyOptional<IItemHandler> getItemHandler() {
        return lazyItemHandler;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int windowId, Inventory playerInventory, Player player) {
        // Each call builds a new menu bound to this entity.
        return new CollectionBoxContainer10K(windowId, playerInventory, this);
    }

    @Override
    public Component m_5446_() {
        // The menu title is a single space.
        return new TextComponent(" ");
    }

    @Override
    public Packet m_183216_() {
        // The packet from getUpdatePacket carries what m_5995_ writes.
        return getUpdatePacket();
    }
}
