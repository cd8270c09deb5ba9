/*
 * Menu for the network input block: AbstractNetworkContainer builds the buffer row, player slots
 * and data sync, and this class only keeps the block entity for getNetworkInput.
 */
package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;

// Le menu du bloc network input : ses 9 slots tampon et l'inventaire du joueur
public class NetworkInputContainer extends AbstractNetworkContainer {

    private final NetworkInputBlockEntity networkInput;

    public NetworkInputContainer(int id, Inventory playerInventory, NetworkInputBlockEntity networkInput, ContainerData data) {
        // The block entity also serves as the 9-slot buffer Container.
        super(ModContainers.NETWORK_INPUT_CONTAINER.get(), id, playerInventory, networkInput, data);
        this.networkInput = networkInput;
    }

    public NetworkInputBlockEntity getNetworkInput() {
        return networkInput;
    }
}
