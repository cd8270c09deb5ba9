/*
 * Pulls items from the owner's network storage, chosen by channel number, into a 9-slot buffer
 * that hoppers and pipes can drain, and pays energy for each move. On each server tick, tick()
 * broadcasts the stored energy. Then, while the block is active, the owner is online and the
 * buffer is not full, it counts to 20 and calls outputItems. outputItems works on the live storage
 * when InventoryStateManager reports that inventory as open; otherwise it loads the storage and
 * saves it back after a change. It moves items from at most one storage slot, up to 32 items, per
 * call. The isActive and channel fields are shared by the ContainerData, NBT save/load and the
 * packets sent when the menu opens, while the items list is shared by the Container methods, the
 * item capability and the transfer code.
 */
package dev.zenrilor.blocks.entities;

import dev.zenrilor.blocks.containers.NetworkOutputContainer;
import dev.zenrilor.blocks.entities.utils.CustomEnergyStorage;
import dev.zenrilor.blocks.entities.utils.ExtractOnlyItemHandler;
import dev.zenrilor.blocks.entities.utils.InventoryStateManager;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;
import dev.zenrilor.blocks.entities.utils.OnlinePlayerManager;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateEnergyScreenPacket;
import dev.zenrilor.network.UpdateNetworkOutputPacket;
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

/**
 * Implementing Container lets InvWrapper, ContainerHelper and NetworkOutputContainer all work
 * directly on the same items list.
 */
public class NetworkOutputBlockEntity extends BlockEntity implements MenuProvider, Container {

    // inventaire interne pour le conteneur de l'écran
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(9, ItemStack.f_41583_);

    // ---------------------------------------------------------------------
    // Énergie stockée de façon autonome dans le bloc
    // ---------------------------------------------------------------------
    public static final int ENERGY_CAPACITY = 5000;           // capacité totale
    private static final int MAX_RECEIVE   = 50;              // insertion max / tick
    /**
     * outputItems refuses to run below this stored amount, and requests exactly this amount
     * through extractEnergy after each successful move.
     */
    private static final int ENERGY_PER_TRANSFER = 32;        // consommation pour l'envoi d'un item
    /**
     * The single energy store read by the ContainerData, both screen packets, NBT save/load and
     * the energy capability.
     */
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(this, ENERGY_CAPACITY, MAX_RECEIVE, ENERGY_PER_TRANSFER, 0);

    // LazyOptional exposé pour les capacités énergétiques
    private final LazyOptional<CustomEnergyStorage> energyHandler = LazyOptional.of(() -> energyStorage);

    /**
     * Values are computed from the live fields on every read rather than kept in the
     * SimpleContainerData array, so the menu always reflects current state.
     */
    private final ContainerData data = new SimpleContainerData(4) {

          // Index map: 0 is stored energy, 1 is ENERGY_CAPACITY (5000), 2 is isActive as 1 or 0, 3
          // is channel; any other index reads 0.
          @Override
          public int m_6413_(int index){
              if(index == 0) return energyStorage.getEnergyStored();
              if(index == 1) return ENERGY_CAPACITY;
              if(index == 2) return isActive ? 1 : 0;
              if(index == 3) return channel;
              return 0;
          }
        @Override
        public void m_8050_(int index, int value) {
            // Only indices 2 and 3 are writable; a value of 1 turns the block on and any other
            // value, such as 0 or 5, turns it off.
            if(index == 2) {
                isActive = (value == 1);
            }
            if(index ==3) {
                channel = value;
            }
        }

        @Override
        public int m_6499_(){
              // Must stay equal to the number of indices handled in m_6413_.
              return 4;
        }
    };
    public ContainerData getContainerData() {
        return this.data;
    }
    // Compteur servant à contrôler la fréquence des envois
    private int tickDelay = 0;

    // UUID du propriétaire, utilisé pour accéder aux inventaires réseau via
    // OnlinePlayerManager et NetworkStorageHandler
    private UUID ownerUUID;

    /**
     * outputItems calls ownerUUID.toString(), so an owner has to be set before the block is
     * activated.
     */
    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    /**
     * Delegates to CustomEnergyStorage.setEnergy.
     */
    public void setEnergyStored(int energy) {
        energyStorage.setEnergy(energy);
    }

    // ----------------------------------------------------------------------------
    // Exposition d'un handler d'items : pour catcher les hoppers
    // ----------------------------------------------------------------------------
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() ->
            new ExtractOnlyItemHandler(new InvWrapper(this))
    ); // Extraction seule, depuis n'importe quelle direction, sur les 9 slots


    public NetworkOutputBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NETWORK_OUTPUT_BLOCK_ENTITY.get(), pos, state);
    }

    // ---------------------------------------------------------------------------
    //  Sauvegarde
    // ---------------------------------------------------------------------------
    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // The owner is read only when the key exists, so a block saved without an owner keeps
        // ownerUUID null.
        if (nbt.m_128403_("OwnerUUID")) {
            // Lecture de l'UUID si présent
            this.ownerUUID = nbt.m_128342_("OwnerUUID");
        }
        // ---- Lecture de l'inventaire simplifié ----
        // On récupère les 9 items sauvegardés afin de restaurer la config.
        ContainerHelper.m_18980_(nbt, this.items);
        // ---- Lecture de l'énergie via le CustomEnergyStorage ----
        // On charge la quantité d'énergie stockée dans le bloc.
        // Le CustomEnergyStorage gère lui-même la sauvegarde et le chargement.
        if (nbt.m_128441_("EnergyStorage")) {
            energyStorage.deserializeNBT(nbt.m_128469_("EnergyStorage"));
        }
        // IsActive and Channel are read whether or not the keys exist.
        this.isActive = nbt.m_128471_("IsActive");
        this.channel = nbt.m_128451_("Channel");
        m_6596_();
    }

    @Override
    public CompoundTag m_5995_() {
        // The returned tag carries energy, IsActive and Channel, but neither the owner nor the
        // buffer items.
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("EnergyStorage", energyStorage.serializeNBT());
        tag.m_128379_("IsActive", this.isActive);
        tag.m_128405_("Channel", this.channel);
        return tag;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        // Uses the same OwnerUUID, EnergyStorage, IsActive and Channel keys that m_142466_ reads
        // back.
        if (ownerUUID != null) {
            // Stockage optionnel de l'UUID du propriétaire dans la NBT du bloc.
            nbt.m_128362_("OwnerUUID", ownerUUID);
        }
        // ---- Sauvegarde de l'inventaire simplifié ----
        // On sauvegarde les 9 items de l'inventaire simplifié

        ContainerHelper.m_18973_(nbt, this.items);
        // ---- Sauvegarde de l'énergie via le CustomEnergyStorage ----
        // Le bloc déclenche la sauvegarde de la NBT de son CustomEnergyStorage.

        nbt.m_128365_("EnergyStorage", energyStorage.serializeNBT());
        nbt.m_128379_("IsActive", this.isActive);
        nbt.m_128405_("Channel", this.channel);
    }

    // ---------------------------------------------------------------------------
    //  MenuProvider
    // ---------------------------------------------------------------------------
    @Override
    public Component m_5446_() {
        return new TranslatableComponent("container.network_output");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // The menu receives this block as its Container and the live ContainerData, so slot
        // changes and the four values stay tied to this instance.
        NetworkOutputContainer container = new NetworkOutputContainer(id, playerInventory, this, this.getContainerData());
        // Envoi initial des deux paquets réseau
        BlockPos pos = m_58899_();
        UpdateEnergyScreenPacket energyPacket = new UpdateEnergyScreenPacket(pos, energyStorage.getEnergyStored());
        UpdateNetworkOutputPacket statePacket = new UpdateNetworkOutputPacket(pos, this.isActive, this.channel);
        // Both packets go only to the opening player; the cast requires that player to be a
        // ServerPlayer.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), energyPacket);
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), statePacket);

        return container;
    }
    private boolean isActive = false;
    /**
     * With channel 0, outputItems returns before it touches any storage.
     */
    private int channel = 1;  // 0 désactive l'envoi

    public boolean isActive() {
        return isActive;
    }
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
        // Always 9, the size fixed when items is created.
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        // Reports empty only if every one of the 9 slots is empty.
        for(ItemStack stack : items){
            if(!stack.m_41619_()){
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
        // Replaces the slot outright, with no merging; an index outside 0 to 8 throws from the
        // list.
        items.set(index, stack);
        m_6596_();
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Every player passes this check; no distance or owner test is made.
        return true;
    }



    /**
     * The buffer counts as full only when all 9 slots are occupied and each is at its own max
     * size. One empty or partial slot makes it not full even if that slot's item never appears in
     * storage, so outputItems may still find nothing to move.
     */
    private boolean isBufferFull() {
        for (ItemStack stack : items) {
            if (stack.m_41619_() || stack.m_41613_() < stack.m_41741_()) {
                return false;
            }
        }
        return true;
    }
    /**
     * Fills the buffer in slot order and returns what did not fit; it changes both the slot stacks
     * and the passed stack, so callers pass a copy. The first empty slot takes the whole remaining
     * stack, even if a later slot holds the same item.
     */
    private ItemStack insertIntoBuffer(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack slotStack = items.get(i);
            if (slotStack.m_41619_()) {
                items.set(i, stack.m_41777_());
                return ItemStack.f_41583_;
            }
            // Merging requires the same item and matching tags, the same two checks outputItems
            // uses to pick a storage slot.
            if (ItemStack.m_41746_(slotStack, stack) && ItemStack.m_41658_(slotStack, stack)) {
                int maxStack = Math.min(slotStack.m_41741_(), stack.m_41741_());
                // Example: a slot with 50 of a 64-max item and an incoming 32 gives available 14
                // and toInsert 14; the slot reaches 64, 18 remain, and the loop goes on to later
                // slots.
                int available = maxStack - slotStack.m_41613_();
                if (available > 0) {
                    int toInsert = Math.min(available, stack.m_41613_());
                    slotStack.m_41769_(toInsert);
                    stack.m_41774_(toInsert);
                    if (stack.m_41619_()) {
                        return ItemStack.f_41583_;
                    }
                }
            }
        }
        // A non-empty return means no slot could take the rest.
        return stack;
    }

    // ---------------------------------------------------------------------------
    //  Logique d'envoi des items
    // ---------------------------------------------------------------------------
    public void outputItems() throws ClassNotFoundException {
        // The guards run in order: no level or client side, full buffer, less than 32 energy, then
        // channel 0. None of them reaches the m_6596_ call at the end.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;

        if (isBufferFull()){
            return;
        }
        // Inserts items only if enough energy is available (32 FE)
        if (energyStorage.getEnergyStored() < ENERGY_PER_TRANSFER) return;
        String uuidStr = ownerUUID.toString();
        int inventoryNumber = getChannel();
        if(inventoryNumber == 0){
            return;
        }

        // An open inventory is used through its live handler, so the change is seen at once and is
        // not written out here.
        boolean isOpen = InventoryStateManager.isInventoryOpen(ownerUUID, inventoryNumber);
        ItemStackHandler networkStorage;
        if (isOpen) {
            networkStorage = NetworkStorageHandler.getNetworkStorageFor(ownerUUID, inventoryNumber);
        } else {
            int inventorySize = 9 * 9;
            // A closed inventory is loaded with 81 slots (9 × 9), and the same size is used when
            // it is saved back.
            networkStorage = NetworkStorageHandler.loadNetworkStorageInventory(uuidStr, inventorySize, inventoryNumber);
        }
        // A missing storage ends the call with no energy spent and no m_6596_ call.
        if (networkStorage == null) return;
        boolean modified = false;
        // Extrait jusqu'à 32 items du premier slot compatible avec le buffer
        int extractAmount = 32;
        for (int slot = 0; slot < networkStorage.getSlots(); slot++) {
            ItemStack storageStack = networkStorage.getStackInSlot(slot);
            if (storageStack.m_41619_()) continue;
            boolean compatibleSlotFound = false;
            for (ItemStack bufferStack : items) {
                // An empty buffer slot or a same-item, same-tag slot qualifies, even a full one.
                // In that case insertIntoBuffer returns everything, inserted is 0 and the loop
                // moves to the next storage slot.
                if (bufferStack.m_41619_() || (ItemStack.m_41746_(bufferStack, storageStack) && ItemStack.m_41658_(bufferStack, storageStack))) {
                    compatibleSlotFound = true;
                    break;
                }
            }
            if (!compatibleSlotFound) continue;
            // The simulated pass finds how much the slot yields, up to 32. The real extraction
            // then asks for exactly that count.
            ItemStack extractedSim = networkStorage.extractItem(slot, extractAmount, true);
            if (extractedSim.m_41619_()) continue;
            int extractCount = extractedSim.m_41613_();
            ItemStack extracted = networkStorage.extractItem(slot, extractCount, false);
            // A copy is passed because insertIntoBuffer changes its argument; extracted keeps its
            // count for the subtraction. Example: extracted 32, and the buffer takes 14, so the
            // remainder is 18 and inserted is 14.
            ItemStack remainder = insertIntoBuffer(extracted.m_41777_());
            int inserted = extracted.m_41613_() - remainder.m_41613_();
            // Ce qui n'a pas tenu dans le buffer retourne dans le stockage réseau
            if (!remainder.m_41619_()) {
                // The leftover goes back into the slot it came from, so a partial move loses no
                // items.
                networkStorage.insertItem(slot, remainder, false);
            }
            // At most one storage slot is moved per call.
            if (inserted > 0) {
                // Stops after the first storage slot that moved anything, so one call moves from a
                // single slot only.
                modified = true;
                break;
            }
        }
        // Only a storage loaded from disk needs saving; an unchanged one is not rewritten.
        if (!isOpen && modified) {
            int inventorySize = 9 * 9;
            NetworkStorageHandler.savePlayerInventory(uuidStr, networkStorage, inventorySize, inventoryNumber);
        }
        if (modified) {
            // Extraction de l'énergie via le CustomEnergyStorage
            energyStorage.extractEnergy(ENERGY_PER_TRANSFER, false);
            // Energy is read after the deduction, and the packet is sent to every connected
            // player, not only those with the screen open.
            int energy = energyStorage.getEnergyStored();
            BlockPos pos = m_58899_();
            UpdateEnergyScreenPacket packet = new UpdateEnergyScreenPacket(pos, energy);

            NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
        }
        // On marque le bloc comme modifié pour déclencher la sauvegarde
        m_6596_();
    }

    // ---------------------------------------------------------------------------
    //  Ticker à appeler server‑side
    // ---------------------------------------------------------------------------
    /**
     * À appeler chaque tick du serveur.
     */
    public void tick() throws ClassNotFoundException {
        // Client-side copies of the block do nothing here.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;

        int energy = energyStorage.getEnergyStored();
        BlockPos pos = m_58899_();
        UpdateEnergyScreenPacket packet = new UpdateEnergyScreenPacket(pos, energy);

            // Sent on every server tick, before the isActive check, so the energy display updates
            // even while the block is off.
            NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), packet);

        if (!isActive) return;
        UUID playerUUID = getOwnerUUID();
        // Transfers pause while the owner is offline, and tickDelay keeps its count until the next
        // eligible tick.
        if (!OnlinePlayerManager.isPlayerOnline(playerUUID)) return;

        // Si le buffer est plein, on ne traite pas le tick
        if (isBufferFull()) return;

        // Si le buffer n'est pas plein, on incrémente le délai et on envoie un stack toutes les 20 ticks
        tickDelay++;
        // tickDelay grows only on eligible ticks. Starting from 0, the 20th eligible tick calls
        // outputItems and resets the counter, so inactive or full ticks stretch the interval. The
        // counter is not saved to NBT.
        if (tickDelay >= 20) {
            outputItems();
            tickDelay = 0;
        }
        // Runs on every eligible tick, whether or not outputItems was called.
        m_6596_();
    }

    // ----------------------------------------------------------------------------
    // Gestion des capacités externes (item & énergie)
    // ----------------------------------------------------------------------------
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The same item handler is returned for every side, including a null side.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return handler.cast();        // pour hopper/pipe
        }
        if (cap == CapabilityEnergy.ENERGY) {
            return energyHandler.cast();  // pour les câbles d'énergie
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Both LazyOptionals are invalidated so that holders of the capability, such as pipes and
        // cables, drop their references once the block is removed.
        handler.invalidate();
        energyHandler.invalidate();
    }

}
