package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.BatteryBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// Le menu de la batterie : pas de slots propres, seulement les données et l'inventaire du joueur
public class BatteryMenu extends AbstractContainerMenu {

    private final BatteryBlockEntity battery;
    // 0 énergie, 1 capacité, 2 actif (1 ou 0), 3 mode sortie (1 ou 0)
    private final ContainerData data;

    public BatteryMenu(int id, Inventory playerInventory, BatteryBlockEntity battery, ContainerData data) {
        super(ModContainers.BATTERY_CONTAINER.get(), id);
        this.battery = battery;
        this.data = data;

        // Ajoutez l'inventaire du joueur
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        // Ajoutez les slots de la hotbar
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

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

    // Vérifie si le joueur a le droit d'accéder au menu
    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    // Aucun slot propre : le shift + clic ne déplace rien
    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
