package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.utils.InventoryStateManager;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;

import java.util.UUID;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * What the virtual inventory menus share: a grid of rows x 9 handler slots, then the player's
 * inventory and hotbar placed as in SharedInventoryMenu6, shift-click between the two, and the
 * close hooks each subclass picks from.
 */
public abstract class AbstractSharedInventoryMenu extends AbstractContainerMenu {

    protected final ItemStackHandler inventory;
    // Nombre de slots de la grille (rows * 9), aussi la taille sauvegardée
    protected final int inventorySize;

    protected AbstractSharedInventoryMenu(MenuType<?> type, int id, Inventory playerInventory, ItemStackHandler inventory, int rows) {
        super(type, id);
        this.inventory = inventory;
        this.inventorySize = rows * 9;

        // Ajoutez les slots du custom inventory : l'index j + i * 9 va de 0 à rows * 9 - 1
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.m_38897_(new SlotItemHandler(inventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }

        // Ajoutez l'inventaire du joueur, 14 pixels sous la grille (194 pour 9 rangées)
        int playerY = 18 + rows * 18 + 14;
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, playerY + i * 18));
            }
        }

        // Ajoutez les slots de la hotbar, 58 pixels sous la première rangée du joueur (252 pour 9 rangées)
        for (int i = 0; i < 9; ++i) {
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, playerY + 58));
        }
    }

    // Vérifie si le joueur a le droit d'accéder au menu
    @Override
    public boolean m_6875_(Player pPlayer) {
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

            // Déplace l'objet entre les slots du coffre et ceux du joueur
            if (index < this.inventorySize) {
                if (!this.m_38903_(itemstack1, this.inventorySize, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 0, this.inventorySize, false)) {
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

    // Sauvegarde l'inventaire sous le numéro donné ; une ClassNotFoundException est seulement affichée
    protected void saveInventory(UUID playerUUID, int inventoryNumber) {
        try {
            NetworkStorageHandler.savePlayerInventory(playerUUID.toString(), inventory, inventorySize, inventoryNumber);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Fermeture d'un stockage réseau numéroté, comme SharedInventoryMenu6 : marqué fermé, sauvegardé, puis fermé
    protected void closeNetworkStorage(Player player, int inventoryNumber) {
        UUID playerUUID = player.m_142081_();
        InventoryStateManager.setInventoryOpen(playerUUID, inventoryNumber, false);
        saveInventory(playerUUID, inventoryNumber);
        NetworkStorageHandler.closeNetworkStorageInventory(playerUUID, inventoryNumber);
    }
}
