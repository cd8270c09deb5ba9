package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.BatteryBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

// Le menu de la batterie : pas de slots propres, seulement les données et l'inventaire du joueur
public class BatteryMenu extends AbstractModMenu {

    private final BatteryBlockEntity battery;
    // 0 énergie, 1 capacité, 2 actif (1 ou 0), 3 mode sortie (1 ou 0)
    private final ContainerData data;

    public BatteryMenu(int id, Inventory playerInventory, BatteryBlockEntity battery, ContainerData data) {
        super(ModContainers.BATTERY_CONTAINER.get(), id);
        this.battery = battery;
        this.data = data;

        addPlayerInventory(playerInventory, 84);

        // Synchronise les données avec le client
        this.m_38884_(data);
    }

    public BatteryBlockEntity getBattery() {
        return battery;
    }

    public int getEnergy() {
        return data.m_6413_(0);
    }

    public int getMaxEnergy() {
        return data.m_6413_(1);
    }

    public boolean isActive() {
        return data.m_6413_(2) == 1;
    }

    public boolean isOutputMode() {
        return data.m_6413_(3) == 1;
    }

    // Les données de la batterie changent ces écritures en ses drapeaux
    public void toggleActive() {
        data.m_8050_(2, isActive() ? 0 : 1);
    }

    public void toggleOutputMode() {
        data.m_8050_(3, isOutputMode() ? 0 : 1);
    }
}
