package dev.zenrilor.blocks.containers;

import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// Le menu du bloc de stockage réseau : les données lues par NetworkStorageScreen et l'inventaire du joueur
public class NetworkStorageContainer extends AbstractContainerMenu {

    // NetworkStorageScreen lit l'index 0
    public final ContainerData data = new SimpleContainerData(1);

    public NetworkStorageContainer(int id, Inventory playerInventory) {
        super(ModContainers.NETWORK_STORAGE_CONTAINER.get(), id);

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
