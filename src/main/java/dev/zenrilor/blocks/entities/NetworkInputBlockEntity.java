/*
 * A nine-slot block inventory that, while switched on and while its owner is online, moves items
 * into the owner's network storage for the selected channel and pays energy for each move. tick
 * runs only on the server and sends the stored energy to every client on each call. After 20
 * qualifying ticks it calls transferItems. transferItems loads and saves a stored copy through
 * NetworkStorageHandler when InventoryStateManager reports that channel closed, and inserts into
 * the in-memory handler when it is open. The ContainerData, the save and load methods and the
 * update tag share the energy, active flag and channel with the menu and with clients.
 */
package dev.zenrilor.blocks.entities;

import dev.zenrilor.blocks.containers.NetworkInputContainer;
import dev.zenrilor.blocks.entities.utils.CustomEnergyStorage;
import dev.zenrilor.blocks.entities.utils.InsertOnlyItemHandler;
import dev.zenrilor.blocks.entities.utils.InventoryStateManager;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;
import dev.zenrilor.blocks.entities.utils.OnlinePlayerManager;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateEnergyScreenPacket;
import dev.zenrilor.network.UpdateNetworkInputPacket;
import dev.zenrilor.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.PacketDistributor;

public class NetworkInputBlockEntity extends BlockEntity implements MenuProvider, Container {

    /**
     * Nine slots, each starting as ItemStack.f_41583_; m_6643_ reports this size, and
     * ContainerHelper reads and writes exactly these slots.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(9, ItemStack.f_41583_);

    public static final int ENERGY_CAPACITY = 5000;
    private static final int MAX_RECEIVE = 50;
    private static final int ENERGY_PER_TRANSFER = 32;
    /**
     * transferItems requires ENERGY_PER_TRANSFER before a move and extracts it after a successful
     * one, so a full 5000 buffer pays for 156 moves (5000 / 32, rounded down).
     */
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(this, ENERGY_CAPACITY, MAX_RECEIVE, ENERGY_PER_TRANSFER, 0);

    /**
     * getCapability hands this out for the energy capability, and m_7651_ invalidates it.
     */
    private final LazyOptional<CustomEnergyStorage> energyHandler = LazyOptional.of(() -> energyStorage);

    /**
     * Slot layout for the menu: 0 is the current energy, 1 the capacity, 2 the active flag as 1 or
     * 0, and 3 the channel; any other index reads 0.
     */
    private final ContainerData data = new SimpleContainerData(4) {
        @Override
        public int m_6413_(int index) {
            if (index == 0) {
                return energyStorage.getEnergyStored();
            } else if (index == 1) {
                return ENERGY_CAPACITY;
            } else if (index == 2) {
                return isActive ? 1 : 0;
            } else if (index == 3) {
                return channel;
            } else {
                return 0;
            }
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only indices 2 and 3 can be written, and any value other than 1 turns the block off.
            // These writes set the fields directly and, unlike setActive and setChannel, do not
            // call m_6596_.
            if (index == 2) {
                isActive = value == 1;
            }
            if (index == 3) {
                channel = value;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };


    public ContainerData getContainerData() {
        return data;
    }

    /**
     * Counts only ticks that passed the active and owner-online checks; tick resets it after each
     * transferItems call.
     */
    private int tickDelay = 0;

    // UUID of the player who owns this block
    private UUID ownerUUID;

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    public void setEnergyStored(int energy) {
        energyStorage.setEnergy(energy);
    }

    /**
     * Automation gets the nine slots through InvWrapper over this Container, wrapped again in
     * InsertOnlyItemHandler; the wrapper is built lazily, once.
     */
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> new InsertOnlyItemHandler(new InvWrapper(this)));

    public NetworkInputBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NETWORK_INPUT_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // The owner key is optional because m_183515_ writes it only when ownerUUID is non-null;
        // if it is absent, the field keeps its current value.
        if (nbt.m_128403_("OwnerUUID")) {
            this.ownerUUID = nbt.m_128342_("OwnerUUID");
        }

        ContainerHelper.m_18980_(nbt, items);

        // If the energy tag is missing, the stored energy is left as it is. IsActive and Channel,
        // by contrast, are read unconditionally, so an absent key replaces the field with whatever
        // the tag returns for a missing entry.
        if (nbt.m_128441_("EnergyStorage")) {
            energyStorage.deserializeNBT(nbt.m_128469_("EnergyStorage"));
        }
        isActive = nbt.m_128471_("IsActive");
        channel = nbt.m_128451_("Channel");
        m_6596_();
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag adds only energy, active flag and channel to the base tag, not items or
        // owner, so clients receive display state only.
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("EnergyStorage", energyStorage.serializeNBT());
        tag.m_128379_("IsActive", isActive);
        tag.m_128405_("Channel", channel);
        return tag;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        if (ownerUUID != null) {
            nbt.m_128362_("OwnerUUID", ownerUUID);
        }

        ContainerHelper.m_18973_(nbt, items);

        nbt.m_128365_("EnergyStorage", energyStorage.serializeNBT());
        nbt.m_128379_("IsActive", isActive);
        nbt.m_128405_("Channel", channel);
    }

    @Override
    public Component m_5446_() {
        return new TranslatableComponent("container.network_input");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // The menu gets this entity as its container and the live data object, so slots 0 to 3
        // stay in sync; the two packets push the values to the opener at once.
        NetworkInputContainer container = new NetworkInputContainer(id, playerInventory, this, this.getContainerData());

        BlockPos pos = this.m_58899_(); // Get the block position
        UpdateEnergyScreenPacket energyPacket = new UpdateEnergyScreenPacket(pos, this.energyStorage.getEnergyStored());
        UpdateNetworkInputPacket statePacket = new UpdateNetworkInputPacket(pos, this.isActive, this.channel);

        // Send the current energy and state to the opening player
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), energyPacket);
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), statePacket);

        return container;
    }

    // Toggle state and selected channel
    private boolean isActive = false;
    private int channel = 1;

    public boolean isActive() {
        return isActive;
    }

    /**
     * Both setters call m_6596_ after the change, which the ContainerData setter skips.
     */
    public void setActive(boolean active) {
        this.isActive = active;
        m_6596_();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
        m_6596_();
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        // Returns false at the first non-empty slot, so the inventory counts as empty only when
        // all nine slots are empty.
        for (ItemStack itemstack : items) {
            if (!itemstack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return items.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        // m_6596_ follows the split so that the removal is recorded.
        ItemStack result = ContainerHelper.m_18969_(items, index, count);
        m_6596_();
        return result;
    }

    @Override
    public ItemStack m_8016_(int index) {
        return ContainerHelper.m_18966_(items, index);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        m_6596_();
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    public void transferItems() throws ClassNotFoundException {
        // Runs only on the server. With under 32 energy it returns before touching either storage,
        // and each call moves at most one batch.
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        if (energyStorage.getEnergyStored() < ENERGY_PER_TRANSFER) {
            return; // Not enough energy
        }

        // The channel picks which of the owner's numbered network inventories is filled.
        int inventoryNumber = this.getChannel();
        String uuidString = ownerUUID.toString();
        int transferAmount = ENERGY_PER_TRANSFER;

        if (!InventoryStateManager.isInventoryOpen(ownerUUID, inventoryNumber)) {
            // Inventory is closed, perform the transfer
            int inventorySize = 81;
            ItemStackHandler networkStorage = NetworkStorageHandler.loadNetworkStorageInventory(uuidString, inventorySize, inventoryNumber);
            if (networkStorage == null) return; // Stockage illisible : rien n'y est écrit

            boolean transferred = false;

            for (int i = 0; i < items.size(); i++) {
                ItemStack stack = items.get(i);
                if (!stack.m_41619_()) {
                    // Check storage space before transferring
                    if (!checkAvailableSlots(networkStorage)) {
                        NetworkStorageHandler.savePlayerInventory(uuidString, networkStorage, inventorySize, inventoryNumber);
                        return; // Storage is full
                    }

                    // Example: from a stack of 64, a copy of 32 is offered; if storage accepts 20,
                    // the remainder is 12, transferredAmount is 20, and the source shrinks to 44.
                    // The full 32 energy is still extracted.
                    int amountToTransfer = Math.min(stack.m_41613_(), transferAmount);
                    ItemStack stackToTransfer = stack.m_41777_();
                    stackToTransfer.m_41764_(amountToTransfer);
                    ItemStack remainder = insertIntoNetworkStorage(networkStorage, stackToTransfer);
                    int transferredAmount = amountToTransfer - remainder.m_41613_();

                    if (transferredAmount > 0) {
                        stack.m_41774_(transferredAmount);
                        energyStorage.extractEnergy(ENERGY_PER_TRANSFER, false);
                        transferred = true;
                        // The loop stops after the first source slot that moved anything; slots
                        // that moved nothing are passed over.
                        break; // Only one stack per transfer cycle
                    }
                }
            }

            // Saving and the energy broadcast happen only when something moved, so a pass that
            // inserted nothing leaves the stored copy unchanged.
            if (transferred) {
                // Save the network storage after transfer
                NetworkStorageHandler.savePlayerInventory(uuidString, networkStorage, inventorySize, inventoryNumber);

                // Send the energy update packet
                int energyStored = this.energyStorage.getEnergyStored();
                BlockPos pos = this.m_58899_();
                UpdateEnergyScreenPacket energyPacket = new UpdateEnergyScreenPacket(pos, energyStored);
                // Sent to every connected client, not only to players viewing this block.
                NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), energyPacket);
            }
        } else {
            // Inventory is open, perform the transfer to the in-memory version
            ItemStackHandler networkStorage = NetworkStorageHandler.getNetworkStorageFor(ownerUUID, inventoryNumber);

            if (networkStorage != null) {
                for (int i = 0; i < items.size(); i++) {
                    ItemStack stack = items.get(i);
                    if (!stack.m_41619_()) {
                        // Check storage space before transferring
                        if (!checkAvailableSlots(networkStorage)) {
                            // When full, this branch saves with the handler's own slot count
                            // rather than 81.
                            NetworkStorageHandler.savePlayerInventory(uuidString, networkStorage, networkStorage.getSlots(), inventoryNumber);
                            return; // Storage is full
                        }

                        int amountToTransfer = Math.min(stack.m_41613_(), transferAmount);
                        ItemStack stackToTransfer = stack.m_41777_();
                        stackToTransfer.m_41764_(amountToTransfer);
                        ItemStack remainder = insertIntoNetworkStorage(networkStorage, stackToTransfer);
                        int transferredAmount = amountToTransfer - remainder.m_41613_();

                        if (transferredAmount > 0) {
                            stack.m_41774_(transferredAmount);
                            energyStorage.extractEnergy(ENERGY_PER_TRANSFER, false);
                            break; // Only one stack per transfer cycle
                        }
                    }
                }
            }
        }
        // Reached after either branch unless a full-storage or unreadable-storage return happened
        // first.
        m_6596_();
    }

    private ItemStack insertIntoNetworkStorage(ItemStackHandler networkStorage, ItemStack stack) {
        // Offers the stack to each slot in order and passes each slot's remainder to the next.
        // Example: 32 offered to slot 0 holding 50 of 64 leaves 14 accepted and 18 carried to slot
        // 1. It stops as soon as nothing is left.
        for (int i = 0; i < networkStorage.getSlots(); i++) {
            stack = networkStorage.insertItem(i, stack, false);
            if (stack.m_41619_()) {
                break;
            }
        }
        return stack;
    }

    private boolean checkAvailableSlots(ItemStackHandler inventory) {
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack slotStack = inventory.getStackInSlot(i);
            // Returns true at the first empty slot or the first slot below its own stack's
            // maximum, without considering which item is about to be inserted.
            if (slotStack.m_41619_() || slotStack.m_41613_() < slotStack.m_41741_()) {
                return true; // Space is available
            }
        }
        return false; // No space available
    }

    private void updateVisualInventory(Player player, ItemStackHandler networkStorage) {
    }

    @Override
    public boolean m_6542_(Player player) {
        // Every player may use the container, wherever they are.
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side is ignored: every direction gets the same item and energy handlers.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return handler.cast();
        }
        if (cap == CapabilityEnergy.ENERGY) {
            return energyHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        // Invalidating both optionals tells holders of these capabilities to drop them once the
        // block entity is removed.
        super.m_7651_();
        handler.invalidate();
        energyHandler.invalidate();
    }

    public void tick() throws ClassNotFoundException {
        // Order matters: the energy packet goes out on every server call, even when the block is
        // off; then come the active check, the owner-online check and the counter.
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }

        // Always update energy on the client
        int energyStored = this.energyStorage.getEnergyStored();
        BlockPos pos = this.m_58899_();
        UpdateEnergyScreenPacket energyPacket = new UpdateEnergyScreenPacket(pos, energyStored);
        NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), energyPacket);

        // Skip further processing if not active
        if (!isActive) {
            return;
        }

        // This local shadows the field but holds the same value.
        UUID ownerUUID = getOwnerUUID();

        // Check if the player is online, skip if not
        if (!OnlinePlayerManager.isPlayerOnline(ownerUUID)) {
            return;
        }

        // Increase the delay counter
        tickDelay++;

        // Transfer items every 20 ticks
        if (tickDelay >= 20) {
            transferItems();
            tickDelay = 0;
        }

        // Called on every active tick with the owner online, whether or not a transfer happened.
        m_6596_();
    }
}
