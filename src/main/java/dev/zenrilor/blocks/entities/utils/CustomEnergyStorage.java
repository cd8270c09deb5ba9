package dev.zenrilor.blocks.entities.utils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.EnergyStorage;

/**
 * Gestionnaire personnalisé pour le stockage d'énergie Forge.
 * Gère les transferts d'énergie et synchronise avec les blocs associés.
 */
public class CustomEnergyStorage extends EnergyStorage {
    BlockEntity blockEntity; // Référence à l'entité associée
    boolean isGenerator = false;

    public CustomEnergyStorage(BlockEntity blockEntity, int capacity) {
        super(capacity);
        this.blockEntity = blockEntity;
    }

    public CustomEnergyStorage(BlockEntity blockEntity, int capacity, int maxTransfer) {
        super(capacity, maxTransfer);
        this.blockEntity = blockEntity;
    }

    public CustomEnergyStorage(BlockEntity blockEntity, int capacity, int maxReceive, int maxExtract) {
        super(capacity, maxReceive, maxExtract);
        this.blockEntity = blockEntity;
    }

    public CustomEnergyStorage(BlockEntity blockEntity, int capacity, int maxReceive, int maxExtract, int energy) {
        super(capacity, maxReceive, maxExtract, energy);
        this.blockEntity = blockEntity;
    }

    public CustomEnergyStorage(BlockEntity blockEntity, int capacity, int maxReceive, int maxExtract, int energy, boolean isGenerator) {
        super(capacity, maxReceive, maxExtract, energy);
        this.blockEntity = blockEntity;
        this.isGenerator = isGenerator;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        // Returns 0 without reaching the base class when empty or when extraction is disabled.
        if (energy <= 0 || !canExtract()) {
            return 0; // Pas assez d'énergie ou capacité d'extraction désactivée
        }

        int extracted = super.extractEnergy(maxExtract, simulate);

        // Only a real, non-zero extraction marks the entity changed and writes its current state
        // back at the same position so the change propagates; with no level, only the changed mark
        // happens.
        if (!simulate && extracted > 0 && blockEntity != null) {
            blockEntity.m_6596_(); // Marque l'entité comme modifiée
            if (blockEntity.m_58904_() != null) {
                blockEntity.m_58904_().m_46597_(blockEntity.m_58899_(), blockEntity.m_58900_());
            }
        }

        return extracted;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // Follows the same rule as extraction: a full tank or disabled receiving gives 0, and only
        // real transfers trigger the update.
        if (energy >= capacity || !canReceive()) {
            return 0; // Réservoir plein ou capacité de réception désactivée
        }

        int received = super.receiveEnergy(maxReceive, simulate);

        if (!simulate && received > 0 && blockEntity != null) {
            blockEntity.m_6596_(); // Marque l'entité comme modifiée
            if (blockEntity.m_58904_() != null) {
                blockEntity.m_58904_().m_46597_(blockEntity.m_58899_(), blockEntity.m_58900_());
            }
        }

        return received;
    }
    public void setEnergy(int energy) {
        // Clamped to the range 0 to capacity; for example, with 6,400,000 capacity,
        // setEnergy(7,000,000) stores 6,400,000 and setEnergy(-5) stores 0.
        this.energy = Math.max(0, Math.min(energy, capacity));
    }
    /**
     * Vérifie si l'extraction est autorisée.
     */
    public boolean canExtract() {
        // Also false when empty, so callers can skip a transfer without simulating it.
        return maxExtract > 0 && energy > 0;
    }

    /**
     * Vérifie si la réception d'énergie est autorisée.
     */
    public boolean canReceive() {
        return maxReceive > 0 && energy < capacity;
    }

    /**
     * Sérialise l'état du réservoir d'énergie dans un CompoundTag.
     *
     * @return Un CompoundTag contenant l'état de l'énergie.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Energy", energy);
        tag.m_128405_("Capacity", capacity);
        tag.m_128405_("MaxReceive", maxReceive);
        tag.m_128405_("MaxExtract", maxExtract);
        return tag;
    }

    /**
     * Désérialise l'état du réservoir d'énergie depuis un CompoundTag.
     *
     * @param nbt Le CompoundTag contenant les données.
     */
    public void deserializeNBT(CompoundTag nbt) {
        // Only the energy is restored; capacity and rates keep their constructor values.
        this.energy = nbt.m_128451_("Energy");
    }
}
