package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;
import dev.zenrilor.registry.ModContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

// Le menu des six générateurs : un slot de carburant et l'inventaire du joueur
public class EnergyGeneratorContainer extends AbstractContainerMenu {

    // Le slot de carburant est le seul slot propre, à l'index 0
    private static final int OWN_SLOTS = 1;

    // 0 énergie, 1 temps écoulé, 2 temps total, 3 énergie maximale
    private final ContainerData data;

    public EnergyGeneratorContainer(int id, Inventory playerInventory, AbstractGeneratorBlockEntity generator, ContainerData data, ItemStackHandler fuelHandler) {
        super(ModContainers.ENERGY_GENERATOR_CONTAINER.get(), id);
        // Le générateur n'est lu qu'à travers data et fuelHandler
        this.data = data;

        // Slot de carburant
        this.m_38897_(new SlotItemHandler(fuelHandler, 0, 80, 35));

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

    public int getEnergy() {
        return data.m_6413_(0);
    }

    public int getMaxEnergy() {
        return data.m_6413_(3);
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

            // Déplace l'objet entre le slot de carburant et ceux du joueur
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
