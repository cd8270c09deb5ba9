package dev.zenrilor.blocks.containers;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;

/**
 * What the network input and output menus share: the block's 9 buffer slots in a row, the
 * player's inventory, and the block's data (0 energy, 1 capacity, 2 active as 1 or 0, 3 channel).
 */
public abstract class AbstractNetworkContainer extends AbstractModMenu {

    private final ContainerData data;

    protected AbstractNetworkContainer(MenuType<?> type, int id, Inventory playerInventory, Container buffer, ContainerData data) {
        super(type, id);
        this.data = data;

        // Slots tampon du bloc, en une rangée
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(buffer, i, 8 + i * 18, 20));
        }
        addPlayerInventory(playerInventory, 84);

        // Synchronise les données avec le client
        this.m_38884_(data);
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

    // Les données du bloc changent cette écriture en son drapeau
    public void toggleActive() {
        data.m_8050_(2, isActive() ? 0 : 1);
    }

    public int getChannel() {
        return data.m_6413_(3);
    }

    public void setChannel(int channel) {
        data.m_8050_(3, channel);
    }
}
