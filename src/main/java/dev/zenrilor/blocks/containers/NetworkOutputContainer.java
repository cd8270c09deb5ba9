/*
 * Menu for the network output block: AbstractNetworkContainer lays out the buffer row and player
 * slots and syncs the data, and this class keeps the block entity for getNetworkOutput.
 */
package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.NetworkOutputBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

// Le menu du bloc network output : ses 9 slots tampon et l'inventaire du joueur
public class NetworkOutputContainer extends AbstractNetworkContainer {

    private final NetworkOutputBlockEntity networkOutput;

    public NetworkOutputContainer(int id, Inventory playerInventory, NetworkOutputBlockEntity networkOutput, ContainerData data) {
        // The block entity itself is passed in as the 9-slot buffer Container.
        super(ModContainers.NETWORK_OUTPUT_CONTAINER.get(), id, playerInventory, networkOutput, data);
        this.networkOutput = networkOutput;
    }

    public NetworkOutputBlockEntity getNetworkOutput() {
        return networkOutput;
    }
}
