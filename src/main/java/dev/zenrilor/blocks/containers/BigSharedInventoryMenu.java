/*
 * An 81-slot shared inventory menu of type SHARED_INVENTORY_MENU_81; unlike the numbered storage
 * menus it overrides no close hook, so closing it saves nothing here.
 */
package dev.zenrilor.blocks.containers;

import dev.zenrilor.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.items.ItemStackHandler;

// Le menu de l'inventaire virtuel de 81 cases (9 rangées de 9)
public class BigSharedInventoryMenu extends AbstractSharedInventoryMenu {

    public BigSharedInventoryMenu(int id, Inventory playerInventory, ItemStackHandler inventory) {
        super(ModMenus.SHARED_INVENTORY_MENU_81.get(), id, playerInventory, inventory, 9);
    }
}
