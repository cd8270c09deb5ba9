package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;
import dev.zenrilor.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

// Le menu de la box 10K : le slot du modèle et l'inventaire du joueur
public class CollectionBoxContainer10K extends AbstractContainerMenu {

    // Le slot du modèle est le seul slot propre, à l'index 0
    private static final int OWN_SLOTS = 1;

    private final CollectionBoxEntity10K tileEntity;

    public CollectionBoxContainer10K(int id, Inventory playerInventory, CollectionBoxEntity10K tileEntity) {
        super(ModMenus.COLLECTION_BOX_MENU_10K.get(), id);
        this.tileEntity = tileEntity;

        // Slot du modèle : le slot 0 du handler de la box
        tileEntity.getItemHandler().ifPresent(handler -> this.m_38897_(new SlotItemHandler(handler, 0, 80, 29)));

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
    }

    public CollectionBoxEntity10K getTileEntity() {
        return tileEntity;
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

            // Déplace l'objet entre le slot du modèle et ceux du joueur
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
