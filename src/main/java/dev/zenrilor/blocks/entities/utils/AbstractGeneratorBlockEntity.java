package dev.zenrilor.blocks.entities.utils;

import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateEnergyScreenPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.PacketDistributor;

/**
 * Burns one fuel item at a time from fuelHandler, stores the energy, and pushes it to adjacent
 * energy receivers every 20 ticks.
 */
public abstract class AbstractGeneratorBlockEntity extends BlockEntity implements MenuProvider, Container {
    boolean isConsuming = false;

    private final NonNullList<ItemStack> items;

    // Gestionnaire d'énergie
    protected CustomEnergyStorage energyStorage;

    private int tickCount = 0;// Compteur de ticks
    private int maxOutput;

    // Slot de carburant
    protected final ItemStackHandler fuelHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return isFuel(stack); // Vérifie si l'item est valide
        }
    };
    public ItemStackHandler getFuelHandler() {
        return this.fuelHandler;
    }

    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> new InsertOnlyItemHandler(new InvWrapper(this)));
    /**
     * The supplier reads energyStorage only when first resolved, so it sees the storage built in
     * the constructor.
     */
    private final LazyOptional<CustomEnergyStorage> energyHandler = LazyOptional.of(() -> energyStorage);

    protected abstract BlockEntityType<?> getBlockEntityType();

    // Variables pour l'animation et le comportement du générateur
    protected int cookTime = 0; // Ticks écoulés depuis le début de la consommation
    protected int totalCookTime; // Temps total nécessaire pour consommer un carburant


    // Données synchronisées avec le client
    private final ContainerData data = new SimpleContainerData(5) {
        @Override
        public int m_6413_(int index) {
            switch (index) {
                case 0 -> {
                    return energyStorage.getEnergyStored();
                }
                case 1 -> {
                    return cookTime;
                }
                case 2 -> {
                    return totalCookTime;
                }
                case 3 -> {
                    return energyStorage.getMaxEnergyStored();
                }
            }
            return 0;
        }

        @Override
        public void m_8050_(int index, int value) {
            // on ne modifie rien côté client directement
        }

        public int m_6499_() {
            return 3;
        }
    };

    public ContainerData getContainerData() {
        return this.data;
    }


    public AbstractGeneratorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int storageCapacity, int maxOutput, int recupEnergyTimer) {
        super(type, pos, state);
        this.items = NonNullList.m_122780_(1, ItemStack.f_41583_);
        // maxReceive equals one fuel's energy, so a single receive can deliver a whole burn;
        // maxExtract is maxOutput and the storage starts empty.
        this.energyStorage = new CustomEnergyStorage(this, storageCapacity, this.getEnergyPerFuel(),maxOutput,0);
        this.totalCookTime = recupEnergyTimer;
        this.maxOutput = maxOutput;
    }

    /**
     * Vérifie si l'item donné est un carburant valide.
     * Doit être implémentée par les sous-classes.
     *
     * @param stack La pile d'objets à vérifier.
     * @return true si l'item est valide, false sinon.
     */
    protected abstract boolean isFuel(ItemStack stack);

    /**
     * Retourne la quantité d'énergie fournie par un carburant.
     * Doit être implémentée par les sous-classes.
     *
     * @return La quantité d'énergie par carburant.
     */
    protected abstract int getEnergyPerFuel();



    /**
     * Ajoute de l'énergie au générateur.
     *
     * @param amount La quantité d'énergie à ajouter.
     */
    public void addEnergy(int amount) {
        this.energyStorage.receiveEnergy(amount, false);
        this.m_6596_();
    }

    /**
     * Méthode appelée à chaque tick pour gérer la logique du générateur.
     */
    public void tick() {
        // Generation and transfer run on the server only.
        if(f_58857_ == null || f_58857_.f_46443_)
            return;
        tickCount +=1;
        int oldEnergy = this.energyStorage.getEnergyStored();
        int maxEnergy = this.energyStorage.getMaxEnergyStored();

        // When full, cookTime is reset but isConsuming stays set, so a fuel already taken restarts
        // its timer once there is room again.
        if (oldEnergy < maxEnergy) {
            if(!isConsuming && cookTime == 0) {
                // Fuel is only taken when the whole getEnergyPerFuel amount fits; otherwise the
                // slot is left untouched.
                if(!fuelHandler.getStackInSlot(0).m_41619_() && maxEnergy - this.getEnergyPerFuel() >= oldEnergy) {
                    fuelHandler.extractItem(0, 1, false);
                    isConsuming = true;
                }
            } else if (isConsuming) {
                // The tick that takes the fuel does not count, so the energy arrives totalCookTime
                // ticks after extraction.
                cookTime += 1;
            }

            // Si le temps de cuisson atteint le total, produire l'énergie du carburant
            if (cookTime >= totalCookTime) {
                // Augmenter l'énergie dans le stockage d'énergie
                this.energyStorage.receiveEnergy(getEnergyPerFuel(), false); // Ajoute énergie
                cookTime = 0; // Réinitialiser le temps
                isConsuming = false;
            }
        } else {
            // Réinitialiser le temps de cuisson si la batterie est pleine
            cookTime = 0; // Réinitialiser le temps de travail

        }
        // Transmettre l'énergie uniquement si des blocs connectés l'acceptent
        if (tickCount >= 20) {
            // Transfer happens at most once per 20 ticks, whatever the energy level.
            this.extractEnergy();
            tickCount = 0;
        }
        // Synchroniser avec le client si l'énergie a changé
        int newEnergy = energyStorage.getEnergyStored();
        // Marks the entity changed and sends the new value to every connected client, not only
        // those with the screen open.
        if (newEnergy != oldEnergy) {
            this.m_6596_();
            NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(),
                    new UpdateEnergyScreenPacket(this.m_58899_(), newEnergy));
        }
    }

    /**
     * Offers up to maxOutput to each of the six neighbours in turn, so one pass can move up to six
     * times maxOutput.
     */
    public void extractEnergy() {
        for(Direction direction : Direction.values()) {
            // Vérifie l'entité adjacente
            BlockEntity adjacentEntity = this.f_58857_.m_7702_(this.f_58858_.m_142300_(direction));

            if (adjacentEntity != null) {
                // The neighbour is queried from the side that faces this block.
                LazyOptional<IEnergyStorage> energyStorageOptional = adjacentEntity.getCapability(CapabilityEnergy.ENERGY, direction.m_122424_());

                // Transfert d'énergie via LazyOptional
                energyStorageOptional.ifPresent(adjacentEnergyStorage -> {
                    // Checked for each neighbour because earlier neighbours may already have
                    // emptied the storage.
                    if (!this.energyStorage.canExtract()) {
                        return; // Rien à extraire
                    }
                    if(!adjacentEnergyStorage.canReceive()) {
                        return; // Pas de capacité de réception
                    }

                    // Simuler l'extraction d'énergie
                    int extractedEnergy = this.energyStorage.extractEnergy(maxOutput, true);
                    if (extractedEnergy > 0) {
                        // Donner l'énergie au bloc voisin
                        int receivedEnergy = adjacentEnergyStorage.receiveEnergy(extractedEnergy, false);
                        if (receivedEnergy > 0) {
                            // Retirer l'énergie réellement acceptée
                            this.energyStorage.extractEnergy(receivedEnergy, false);
                        }
                    }
                });
            }

        }
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the energy so clients receive it when the chunk loads.
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("EnergyStorage", energyStorage.serializeNBT());
        return tag;
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        this.cookTime = nbt.m_128451_("CookTime");
        this.totalCookTime = nbt.m_128451_("TotalCookTime");
        // Une consommation en cours reprend après le chargement
        this.isConsuming = this.cookTime > 0;
        fuelHandler.deserializeNBT(nbt.m_128469_("FuelHandler"));
        ContainerHelper.m_18980_(nbt, this.items);
        // Without an EnergyStorage entry, the energy set at construction is kept.
        if (nbt.m_128441_("EnergyStorage")) {
            energyStorage.deserializeNBT(nbt.m_128469_("EnergyStorage"));
        }
    }



    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("CookTime", cookTime);
        tag.m_128405_("TotalCookTime", totalCookTime);
        // The fuel slot and the Container items are stored separately, and both are read back on
        // load.
        tag.m_128365_("FuelHandler", fuelHandler.serializeNBT());
        ContainerHelper.m_18973_(tag, this.items);
        tag.m_128365_("EnergyStorage", energyStorage.serializeNBT());
    }

    public boolean m_6542_(Player player) {
        return true;
    }

    public int getEnergyStored() {
        return this.energyStorage.getEnergyStored();
    }

    public int getMaxEnergyStored() {
        return this.energyStorage.getMaxEnergyStored();
    }

    public void setEnergyStored(int energy) {
        this.energyStorage.setEnergy(energy);
    }

    /**
     * The Container methods below work on the single items slot, not on fuelHandler, which is what
     * tick burns from.
     */
    public int m_6643_() {
        return this.items.size();
    }

    public boolean m_7983_() {
        for (ItemStack itemStack : this.items) {
            if (!itemStack.m_41619_()) {
                return false;
            }
        }

        return true;
    }

    public ItemStack m_8020_(int slot) {
        return this.items.get(slot);
    }

    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = ContainerHelper.m_18969_(this.items, slot, amount);
        this.m_6596_();
        return stack;
    }

    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(this.items, slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        this.m_6596_();
    }

    public void m_6211_() {
        this.items.clear();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // The item capability exposes the fuel slot on every side, so automation inserts into
            // it and extracts from it directly.
            return LazyOptional.of(() -> fuelHandler).cast();
        }
        if (cap == CapabilityEnergy.ENERGY) {
            return this.energyHandler.cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Both cached optionals are invalidated so that holders stop using this entity after
        // removal.
        this.handler.invalidate();
        this.energyHandler.invalidate();
    }

}
