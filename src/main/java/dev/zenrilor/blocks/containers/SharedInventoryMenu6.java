package dev.zenrilor.blocks.containers;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.entities.utils.InventoryStateManager;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;
import dev.zenrilor.registry.ModMenus;

import java.util.UUID;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class SharedInventoryMenu6 extends AbstractContainerMenu {

    private final ItemStackHandler inventory;
    private final int inventoryNumber = 6;
    private final int inventorySize = 81;
    private final String inventoryName = "Inventaire Virtuel 6";

    // Le constructeur du menu
    public SharedInventoryMenu6(int id, Inventory playerInventory, ItemStackHandler inventory) {
        // The menu type must be the one registered for store 6, the same number the close method
        // uses for state, saving and closing.
        super(ModMenus.SHARED_INVENTORY_MENU_6.get(), id);
        this.inventory = inventory;

        Complexify.LOGGER.warn("Inventaire Virtuel " + inventoryNumber + " initialized with " + inventory.getSlots() + " slots.");

        // Log the thread identity to check synchronization
        Complexify.LOGGER.warn("Inventaire Virtuel " + inventoryNumber + " initialized on thread: " + Thread.currentThread().getName());

        // Ajoutez les slots du custom inventory
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Handler index j + i * 9 runs from 0 to 80, row by row, so the handler needs at
                // least 81 slots. The last column sits at x = 8 + 8 * 18 = 152.
                this.m_38897_(new SlotItemHandler(inventory, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }

        // Ajoutez l'inventaire du joueur
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Player slots 9 to 35 form the main grid. The rows start at y = 164 + 30 = 194
                // and step by 18, so the third row is at y = 230.
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 164 + 30 + i * 18));
            }
        }

        // Ajoutez les slots de la hotbar
        for (int i = 0; i < 9; ++i) {
            // The hotbar uses player slots 0 to 8 and sits 22 pixels below the last main row (252
            // - 230).
            this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 252)); // 252 = position y de la hotbar
        }

        Complexify.LOGGER.warn("Inventaire Virtuel " + inventoryNumber + " initialized.");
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
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();

            // Déplace l'objet entre les slots du coffre et ceux du joueur
            if (index < this.inventory.getSlots()) {
                if (!this.m_38903_(slotStack, this.inventory.getSlots(), this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 0, this.inventory.getSlots(), false)) {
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

    // Appelé lorsque le menu est fermé
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);

        UUID playerUUID = player.m_142081_();

        // Marquer l'inventaire comme fermé dans le gestionnaire d'état
        InventoryStateManager.setInventoryOpen(playerUUID, inventoryNumber, false);

        // Sauvegarder l'état de l'inventaire après sa fermeture
        try {
            // Saving runs after the state is marked closed. A ClassNotFoundException is only
            // printed, and the close call below still runs.
            NetworkStorageHandler.savePlayerInventory(playerUUID.toString(), inventory, inventorySize, inventoryNumber);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Fermer l'inventaire via NetworkStorageHandler
        NetworkStorageHandler.closeNetworkStorageInventory(playerUUID, inventoryNumber);
    }
}
