package dev.zenrilor.blocks.containers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * What the mod's menus share: their own slots first, then the player's inventory (3 rows) and
 * hotbar, still valid for its player, and shift-click between the two as SharedInventoryMenu6 does.
 */
public abstract class AbstractModMenu extends AbstractContainerMenu {

    // Nombre de slots propres au menu, ajoutés avant ceux du joueur
    private int ownSlots;

    protected AbstractModMenu(MenuType<?> type, int id) {
        super(type, id);
    }

    // Ajoutez l'inventaire du joueur à partir de y, puis la hotbar 58 pixels plus bas
    protected void addPlayerInventory(Inventory playerInventory, int y) {
        this.ownSlots = this.f_38839_.size();
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, y + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, y + 58));
        }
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
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();

            // Déplace l'objet entre les slots du menu et ceux du joueur
            if (index < this.ownSlots) {
                if (!this.m_38903_(slotStack, this.ownSlots, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 0, this.ownSlots, false)) {
                return ItemStack.f_41583_;
            }

            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemstack;
    }
}
