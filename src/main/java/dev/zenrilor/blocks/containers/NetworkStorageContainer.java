package dev.zenrilor.blocks.containers;

import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

// Le menu du bloc de stockage réseau : les données lues par NetworkStorageScreen et l'inventaire du joueur
public class NetworkStorageContainer extends AbstractModMenu {

    // NetworkStorageScreen lit l'index 0
    public final ContainerData data = new SimpleContainerData(1);

    public NetworkStorageContainer(int id, Inventory playerInventory) {
        super(ModContainers.NETWORK_STORAGE_CONTAINER.get(), id);

        addPlayerInventory(playerInventory, 84);

        // Synchronise les données avec le client
        this.m_38884_(data);
    }
}
