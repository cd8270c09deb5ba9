// Stand-in for Forge's CapabilityEnergy (Forge is not available here).
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    public static Capability<IEnergyStorage> ENERGY = new Capability<>(IEnergyStorage.class.getName());
}
