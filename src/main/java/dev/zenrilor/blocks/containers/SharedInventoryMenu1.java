package dev.zenrilor.blocks.containers;

import dev.zenrilor.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.items.ItemStackHandler;

// Le menu du stockage réseau 1 (81 cases)
public class SharedInventoryMenu1 extends AbstractSharedInventoryMenu {

    public SharedInventoryMenu1(int id, Inventory playerInventory, ItemStackHandler inventory) {
        // Le type de menu est celui du stockage 1, le même numéro que la fermeture
        super(ModMenus.SHARED_INVENTORY_MENU_1.get(), id, playerInventory, inventory, 9);
    }

    // Appelé lorsque le menu est fermé
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        closeNetworkStorage(player, 1);
    }
}
