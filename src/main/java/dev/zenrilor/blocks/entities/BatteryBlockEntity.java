package dev.zenrilor.blocks.entities;

import dev.zenrilor.blocks.containers.BatteryMenu;
import dev.zenrilor.blocks.entities.utils.CustomEnergyStorage;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateEnergyScreenPacket;
import dev.zenrilor.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.Container;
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
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;

// Le bloc entité de la batterie
public class BatteryBlockEntity extends BlockEntity implements MenuProvider, Container {


    /**
     * Field initializers run in order, so capacity, maxReceive and maxExtract must stay above
     * energyStorage. The storage receives their values once, when it is built, so changing these
     * fields later does not resize it.
     */
    private int capacity = 100000; // 100 000 RF
    private int maxReceive = 100; // Entrée maximale de 100 RF par tick
    private int maxExtract = 500; // Sortie maximale de 500 RF par tick
    private int tickCount  = 0;
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(this, capacity, maxReceive, maxExtract, 0);
    private LazyOptional<CustomEnergyStorage> energyHandler = LazyOptional.of(() -> energyStorage);

    // Utiliser ContainerData pour synchroniser les données entre le bloc et la GUI
    private final ContainerData data = new SimpleContainerData(4) {
        @Override
        public int m_6413_(int index) {
            // Index 0 is the stored energy, 1 the capacity, 2 the active flag and 3 the output
            // mode, each flag as 1 or 0. Any other index reads 0.
            if (index == 0) {
                return energyStorage.getEnergyStored();
            } else if (index == 1) {
                return capacity;
            } else if (index == 2) {
                return isActive ? 1 : 0;
            } else if (index == 3) {
                return isOutputMode ? 1 : 0;
            }
            return 0;
        }

        @Override
        public void m_8050_(int index, int value) {
            // Only indices 2 and 3 can be written, and any value other than 1 turns the flag off.
            // Writes to energy or capacity are ignored. The active flag goes through setActive,
            // which renews the energy capability on activation.
            if (index == 2) {
                setActive(value == 1);
            }
            if (index == 3) {
                isOutputMode = value == 1;
            }
        }

        // This must match the size passed to SimpleContainerData and the four indices read above.
        public int m_6499_() {
            return 4;
        }
    };

    private int tickDelay = 0;

    private boolean isActive = false;
    private boolean isOutputMode = false;

    // Constructeur
    public BatteryBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.BATTERY_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    // Retourner le ContainerData pour le Menu
    public ContainerData getContainerData() {
        return data;
    }

    // Méthode pour obtenir le nombre d'énergie stockée
    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    // Méthode pour définir l'énergie stockée
    public void setEnergyStored(int energy) {
        energyStorage.setEnergy(energy);
    }

    // Invalider la capacité d'énergie
    public void invalidateCaps() {
        super.invalidateCaps();
        energyHandler.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // Recréer le LazyOptional
        energyHandler = LazyOptional.of(() -> energyStorage);
    }

    // Titre du conteneur
    @Override
    public Component m_5446_() {
        return new TextComponent("Batterie");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // The menu gets the live data object, so writes to indices 2 and 3 through it set isActive
        // and isOutputMode here directly.
        return new BatteryMenu(id, playerInventory, this, getContainerData());
    }

    // Méthode pour augmenter l'énergie du bloc
    public void addEnergy(int amount) {
        energyStorage.receiveEnergy(amount, false);
        m_6596_(); // Marquer le bloc comme modifié
    }

    // Méthode pour ajouter une énergie multiple avec le TickHandler
    public void addMultipleEnergy(int amount, Player player) {
        // Démarrer la tâche d'ajout d'énergie progressive
        TickHandler.startTickHandler(this, amount, player);

        // Message au joueur pour indiquer un ajout progressif
        player.m_6352_(new TextComponent("Énergie ajoutée : " + amount + " RF"), player.m_142081_());
        m_6596_();
    }

    // Méthode pour consommer de l'énergie
    public void consumeEnergy(int amount) {
        energyStorage.extractEnergy(amount, false);
        m_6596_();
    }

    // Sauvegarder l'énergie dans le NBT
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These key names must stay identical in load, in the update tag and in handleUpdateTag.
        tag.m_128405_("EnergyStored", energyStorage.getEnergyStored()); // Mettre l'énergie dans le NBT
        tag.m_128379_("isActive", isActive);
        tag.m_128379_("isOutputMode", isOutputMode);

    }

    // Charger l'énergie depuis le NBT
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        energyStorage.setEnergy(tag.m_128451_("EnergyStored")); // Récupérer l'énergie depuis le NBT
        this.isActive = tag.m_128471_("isActive");  // Charger l'état d'activation
        this.isOutputMode = tag.m_128471_("isOutputMode");
        m_6596_();
    }

    @Override
    public void m_6596_() {
        super.m_6596_();
    }

    @Override
    public CompoundTag m_5995_() {
        // Appeler la méthode parent pour obtenir les données de base du BlockEntity
        CompoundTag tag = super.m_5995_();

        // Ajouter l'énergie stockée et l'état d'activation à la synchronisation
        tag.m_128405_("EnergyStored", energyStorage.getEnergyStored());
        tag.m_128379_("isActive", this.isActive);
        tag.m_128379_("isOutputMode", this.isOutputMode);

        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Appeler la méthode parent pour gérer les autres données
        super.handleUpdateTag(tag);

        // Charger l'énergie stockée et l'état d'activation depuis la synchronisation
        energyStorage.setEnergy(tag.m_128451_("EnergyStored"));
        // This mirrors the update tag: the same three keys are read back on the receiving side.
        this.isActive = tag.m_128471_("isActive");
        this.isOutputMode = tag.m_128471_("isOutputMode");
    }

    // Vérifie si le bloc est activé ou non
    public boolean isActive() {
        return isActive;
    }

    // Active ou désactive le bloc
    public void setActive(boolean active) {
        // Invalidating makes neighbours that hold the old LazyOptional drop it. A new one is
        // created only on activation, because getCapability returns empty while the battery is
        // inactive anyway.
        if (this.isActive != active) { // Vérifie si l'état a changé
            this.isActive = active;

            // Invalider les capacités associées
            this.energyHandler.invalidate();

            // Si le bloc est activé, recréer les gestionnaires d'énergie
            if (active) {
                this.energyHandler = LazyOptional.of(() -> energyStorage);
            }

            // Marquer le bloc comme modifié
            this.m_6596_();
        }
    }

    // Vérifie si le bloc est en mode sortie ou entrée
    public boolean isOutputMode() {
        return isOutputMode;
    }

    // Active ou désactive le mode sortie
    public void setOutputMode(boolean outputMode) {
        this.isOutputMode = outputMode;
        this.m_6596_();
    }

    public void tick() {
        // Code à exécuter à chaque tick
        if (f_58857_ != null && !f_58857_.f_46443_) { // Vérifie qu'on est côté serveur

            // Mettre à jour l'énergie
            int energy = this.energyStorage.getEnergyStored();

            // Créer un paquet pour envoyer la nouvelle quantité d'énergie au client
            BlockPos pos = this.m_58899_();
            // This is sent to every client on each server tick, before the active check, so the
            // screen value keeps updating while the battery is inactive.
            UpdateEnergyScreenPacket packet = new UpdateEnergyScreenPacket(pos, energy);
            NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), packet);


            // Vérifier si le bloc est actif
            if (!this.isActive) {
                return; // Si le bloc n'est pas actif, ne pas exécuter la logique d'entrée/sortie
            }

            // Vérifier si le bloc est en mode sortie ou entrée
            if (isOutputMode) {
                // Logique pour envoyer de l'énergie aux machines voisines
                outputEnergy();
            } else {
                // Logique pour recevoir de l'énergie depuis les machines voisines
                inputEnergy();
            }
            m_6596_();
        }
    }

    public void outputEnergy() {
        // Si le bloc n'est pas actif, ne pas exécuter la logique d'entrée/sortie
        if (!this.isActive) {
            return;
        }

        // Parcourir toutes les directions autour du bloc
        for (Direction direction : Direction.values()) {
            // Récupérer le bloc adjacent
            BlockEntity adjacentBlock = this.f_58857_.m_7702_(this.f_58858_.m_142300_(direction));

            if (adjacentBlock != null) {
                // Vérifier si le bloc adjacent a une capacité d'énergie
                LazyOptional<IEnergyStorage> energyCap = adjacentBlock.getCapability(CapabilityEnergy.ENERGY, direction.m_122424_());

                // Si le bloc voisin a une capacité d'énergie
                energyCap.ifPresent(handler -> {
                    // Vérifier si le bloc peut extraire de l'énergie
                    if (!this.energyStorage.canExtract()) {
                        return; // Le bloc ne peut pas extraire d'énergie
                    }

                    // Essayer d'extraire de l'énergie pour l'envoyer au voisin
                    int energyExtracted = this.energyStorage.extractEnergy(maxExtract, true); // Simulation de l'extraction
                    if (energyExtracted > 0) {
                        int energyAccepted = handler.receiveEnergy(energyExtracted, false); // Réception par le voisin
                        if (energyAccepted > 0) {
                            this.energyStorage.extractEnergy(energyAccepted, false); // Extraction réelle
                            this.m_6596_();
                        }
                    }
                });
            }
        }
    }

    public void inputEnergy() {
        // Si le bloc n'est pas actif, ne pas exécuter la logique d'entrée/sortie
        if (!this.isActive) {
            return;
        }

        // Parcourir toutes les directions autour du bloc
        for (Direction direction : Direction.values()) {
            // Récupérer le bloc adjacent
            BlockEntity adjacentBlock = this.f_58857_.m_7702_(this.f_58858_.m_142300_(direction));

            if (adjacentBlock != null) {
                // Vérifier si le bloc adjacent a une capacité d'énergie
                LazyOptional<IEnergyStorage> energyCap = adjacentBlock.getCapability(CapabilityEnergy.ENERGY, direction.m_122424_());

                // Si le bloc voisin a une capacité d'énergie
                energyCap.ifPresent(handler -> {
                    // Vérifier si la batterie peut recevoir de l'énergie
                    if (!this.energyStorage.canReceive()) {
                        return; // La batterie ne peut pas recevoir d'énergie
                    }
                    // Essayer d'extraire de l'énergie du voisin
                    int energyReceived = handler.extractEnergy(maxReceive, true); // Simulation du transfert
                    if (energyReceived > 0) {
                        int energyAccepted = this.energyStorage.receiveEnergy(energyReceived, false); // Réception par la batterie
                        if (energyAccepted > 0) {
                            handler.extractEnergy(energyAccepted, false); // Extraction réelle
                            this.m_6596_();
                        }
                    }
                });
            }
        }
    }

    public void update() {
        // Marque les données comme modifiées pour la synchronisation
        this.requestModelDataUpdate(); // Demande une mise à jour des données du modèle
        this.m_6596_(); // Indique qu'il y a eu des changements à traiter

        // This is skipped while the entity is not attached to a level.
        if (this.f_58857_ != null) {
            this.f_58857_.m_46597_(this.f_58858_, this.m_58900_()); // Mettre à jour le bloc dans le monde
        }
    }

    // Gestion de la capacité d'énergie
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == CapabilityEnergy.ENERGY) {
            // While inactive, no side exposes energy, so neighbours can neither push nor pull. The
            // battery's own transfers also stop in tick.
            if (!this.isActive) {
                return LazyOptional.empty(); // Ne renvoie rien si le bloc n'est pas activé
            }
            return energyHandler.cast(); // Sinon renvoie l'énergie
        }
        return super.getCapability(cap, side);
    }

    // Invalider la capacité lorsque le bloc est retiré
    @Override
    public void m_7651_() {
        super.m_7651_();
        energyHandler.invalidate();
    }

    // Méthode de Container: détermine si le joueur peut accéder au coffre
    @Override
    public boolean m_6542_(Player player) {
        return true;  // Retourne vrai pour tous les joueurs
    }

    // Vide la fonction de vidage du coffre pour satisfaire l'interface
    @Override
    public void m_6211_() {
    }

    // Nombre de slots du conteneur
    @Override
    public int m_6643_() {
        return 0;
    }

    // Indique si le conteneur est vide
    @Override
    public boolean m_7983_() {
        return false;
    }

    public ItemStack m_8020_(int p_18941_) {
        return null;
    }

    public ItemStack m_7407_(int p_18942_, int p_18943_) {
        return null;
    }

    public ItemStack m_8016_(int p_18951_) {
        return null;
    }

    public void m_6836_(int p_18944_, ItemStack p_18945_) {
    }
}
