package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// Le menu du bloc network input : ses 9 slots tampon et l'inventaire du joueur
public class NetworkInputContainer extends AbstractContainerMenu {

    // Les 9 slots du bloc viennent en premier, aux index 0 à 8
    private static final int OWN_SLOTS = 9;

    private final NetworkInputBlockEntity networkInput;
    // 0 énergie, 1 capacité, 2 actif (1 ou 0), 3 canal
    private final ContainerData data;

    public NetworkInputContainer(int id, Inventory playerInventory, NetworkInputBlockEntity networkInput, ContainerData data) {
        super(ModContainers.NETWORK_INPUT_CONTAINER.get(), id);
        this.networkInput = networkInput;
        this.data = data;

        // Slots tampon du bloc, en une rangée
        for (int i = 0; i < OWN_SLOTS; ++i) {
            this.m_38897_(new Slot(networkInput, i, 8 + i * 18, 20));
        }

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

    public NetworkInputBlockEntity getNetworkInput() {
        return networkInput;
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

    // Vérifie si le joueur a le droit d'accéder au menu
    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    // Gère le déplacement rapide des objets (shift + clic)
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // Déplace l'objet entre les slots du bloc et ceux du joueur
            if (index < OWN_SLOTS) {
                if (!this.m_38903_(itemstack1, OWN_SLOTS, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 0, OWN_SLOTS, false)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemstack;
    }
}
