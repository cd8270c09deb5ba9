package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

// Le menu des six générateurs : un slot de carburant et l'inventaire du joueur
public class EnergyGeneratorContainer extends AbstractModMenu {

    // 0 énergie, 1 temps écoulé, 2 temps total, 3 énergie maximale
    private final ContainerData data;

    public EnergyGeneratorContainer(int id, Inventory playerInventory, AbstractGeneratorBlockEntity generator, ContainerData data, ItemStackHandler fuelHandler) {
        super(ModContainers.ENERGY_GENERATOR_CONTAINER.get(), id);
        // Le générateur n'est lu qu'à travers data et fuelHandler
        this.data = data;

        // Slot de carburant
        this.m_38897_(new SlotItemHandler(fuelHandler, 0, 80, 35));

        addPlayerInventory(playerInventory, 84);

        // Synchronise les données avec le client
        this.m_38884_(data);
    }

    public int getEnergy() {
        return data.m_6413_(0);
    }

    public int getMaxEnergy() {
        return data.m_6413_(3);
    }
}
