package dev.zenrilor.blocks.containers;

import dev.zenrilor.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.items.ItemStackHandler;

// Le menu de l'inventaire virtuel de 54 cases (6 rangées de 9)
public class SharedInventoryMenu extends AbstractSharedInventoryMenu {

    public SharedInventoryMenu(int id, Inventory playerInventory, ItemStackHandler inventory) {
        super(ModMenus.SHARED_INVENTORY_MENU_54.get(), id, playerInventory, inventory, 6);
    }

    // Appelé lorsque le menu est fermé : il se ferme comme le stockage réseau 1, dont il montre le début
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        closeNetworkStorage(player, 1);
    }
}
