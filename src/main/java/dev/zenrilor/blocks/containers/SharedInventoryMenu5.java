package dev.zenrilor.blocks.containers;

import dev.zenrilor.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.items.ItemStackHandler;

// Le menu du stockage réseau 5 (81 cases)
public class SharedInventoryMenu5 extends AbstractSharedInventoryMenu {

    public SharedInventoryMenu5(int id, Inventory playerInventory, ItemStackHandler inventory) {
        // Le type de menu est celui du stockage 5, le même numéro que la fermeture
        super(ModMenus.SHARED_INVENTORY_MENU_5.get(), id, playerInventory, inventory, 9);
    }

    // Appelé lorsque le menu est fermé
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        closeNetworkStorage(player, 5);
    }
}
