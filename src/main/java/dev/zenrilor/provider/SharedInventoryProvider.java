/*
 * Supplies the title and the container menu for a shared item inventory, choosing both from
 * inventorySize and inventoryNumber. m_5446_ builds the title and m_7208_ builds the menu, and
 * both follow the same rule: a size of 54 takes priority over the number, numbers 1 to 7 pick a
 * numbered variant, and any other number falls back to the generic case. The single
 * ItemStackHandler given to the constructor is passed to every menu this provider creates, so all
 * of them work on the same slots.
 */
package dev.zenrilor.provider;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.containers.SharedInventoryMenu;
import dev.zenrilor.blocks.containers.SharedInventoryMenu1;
import dev.zenrilor.blocks.containers.SharedInventoryMenu2;
import dev.zenrilor.blocks.containers.SharedInventoryMenu3;
import dev.zenrilor.blocks.containers.SharedInventoryMenu4;
import dev.zenrilor.blocks.containers.SharedInventoryMenu5;
import dev.zenrilor.blocks.containers.SharedInventoryMenu6;
import dev.zenrilor.blocks.containers.SharedInventoryMenu7;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.items.ItemStackHandler;

public class SharedInventoryProvider implements MenuProvider {
    private final ItemStackHandler inventory;
    private final int inventorySize;
    private final int inventoryNumber;

    /**
     * Titles are fixed text given to TextComponent, so every client shows them as written,
     * whatever its language.
     */
    private final String inventoryName54 = "Inventaire Virtuel 54";
    private final String inventoryName1 = "Inventaire Virtuel 1";
    private final String inventoryName2 = "Inventaire Virtuel 2";
    private final String inventoryName3 = "Inventaire Virtuel 3";
    private final String inventoryName4 = "Inventaire Virtuel 4";
    private final String inventoryName5 = "Inventaire Virtuel 5";
    private final String inventoryName6 = "Inventaire Virtuel 6";
    private final String inventoryName7 = "Inventaire Virtuel 7";

    public SharedInventoryProvider(ItemStackHandler inventory, int inventorySize, int inventoryNumber) {
        this.inventory = inventory;
        this.inventorySize = inventorySize;
        this.inventoryNumber = inventoryNumber;

        // getSlots() is called here, so a null handler throws at construction time; the message is
        // logged at warn level.
        Complexify.LOGGER.warn("SharedInventoryProvider initialized with " + inventory.getSlots() + " slots.");
    }

    @Override
    public Component m_5446_() {
        // Only the exact value 54 counts: size 54 with number 3 gets the 54 title, while size 27
        // with number 3 gets title 3.
        if (inventorySize == 54) {
            return new TextComponent(inventoryName54);
        }
        switch (inventoryNumber) {
            case 1:
                return new TextComponent(inventoryName1);
            case 2:
                return new TextComponent(inventoryName2);
            case 3:
                return new TextComponent(inventoryName3);
            case 4:
                return new TextComponent(inventoryName4);
            case 5:
                return new TextComponent(inventoryName5);
            case 6:
                return new TextComponent(inventoryName6);
            case 7:
                return new TextComponent(inventoryName7);
            // Numbers outside 1 to 7, such as 0 or 8, get the generic title with no number.
            default:
                return new TextComponent("Inventaire Virtuel");
        }
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        Complexify.LOGGER.warn("Création du menu pour : " + player.m_7755_().getString());

        // This uses the same size-first rule as the title, so size 54 always yields
        // SharedInventoryMenu, whatever the number.
        if (inventorySize == 54) {
            return new SharedInventoryMenu(id, playerInventory, inventory);
        }
        switch (inventoryNumber) {
            case 1:
                return new SharedInventoryMenu1(id, playerInventory, inventory);
            case 2:
                return new SharedInventoryMenu2(id, playerInventory, inventory);
            case 3:
                return new SharedInventoryMenu3(id, playerInventory, inventory);
            case 4:
                return new SharedInventoryMenu4(id, playerInventory, inventory);
            case 5:
                return new SharedInventoryMenu5(id, playerInventory, inventory);
            case 6:
                return new SharedInventoryMenu6(id, playerInventory, inventory);
            case 7:
                return new SharedInventoryMenu7(id, playerInventory, inventory);
            // The fallback uses SharedInventoryMenu, the same class as size 54, so an unknown
            // number opens that menu under the generic title.
            default:
                return new SharedInventoryMenu(id, playerInventory, inventory);
        }
    }
}
