package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.utils.InventoryStateManager;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;

import java.util.UUID;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * What the virtual inventory menus share: a grid of rows x 9 handler slots, then the player's
 * inventory and hotbar placed as in SharedInventoryMenu6, and the close hooks each subclass picks
 * from.
 */
public abstract class AbstractSharedInventoryMenu extends AbstractModMenu {

    protected final ItemStackHandler inventory;

    protected AbstractSharedInventoryMenu(MenuType<?> type, int id, Inventory playerInventory, ItemStackHandler inventory, int rows) {
        super(type, id);
        this.inventory = inventory;

        // Ajoutez les slots du custom inventory : l'index j + i * 9 va de 0 à rows * 9 - 1
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.m_38897_(new SlotItemHandler(inventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }

        // Ajoutez l'inventaire du joueur, 14 pixels sous la grille (194 pour 9 rangées), et la hotbar
        addPlayerInventory(playerInventory, 18 + rows * 18 + 14);
    }

    // Sauvegarde l'inventaire sous le numéro donné, à la taille de son handler ; une ClassNotFoundException est seulement affichée
    protected void saveInventory(UUID playerUUID, int inventoryNumber) {
        try {
            NetworkStorageHandler.savePlayerInventory(playerUUID.toString(), inventory, inventory.getSlots(), inventoryNumber);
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
