// Stand-in for Forge's IEnergyStorage (Forge is not available here).
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Adds up to maxReceive and returns how much was (or, simulated, would be) taken in. */
    int receiveEnergy(int maxReceive, boolean simulate);

    /** Removes up to maxExtract and returns how much was (or, simulated, would be) given out. */
    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
