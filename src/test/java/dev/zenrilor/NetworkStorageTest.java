/*
 * Tests the network storage block and the per-player record of which numbered inventory is open. A
 * player places and uses the block, switches between inventories with the screen buttons and puts
 * items in. The server's periodic save then writes only the inventories not currently open, as
 * TestGame.rows shows. openStorage and slot are shared with the network input and output tests.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import dev.zenrilor.blocks.entities.utils.InventoryStateManager;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClientView;
import standin.Out;
import standin.Server;

class NetworkStorageTest {

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** The player places a network storage block there and uses it. */
    static ClientView openStorage(ServerPlayer p, BlockPos pos) {
        // The storage is placed and used by the player, so it opens that player's own network
        // inventory 1.
        Server.hold(p, new ItemStack(ModBlocks.NETWORK_STORAGE_BLOCK_ITEM.get()));
        Server.place(p, pos);
        Server.use(p, pos);
        return Server.client(p);
    }

    static String slot(ServerPlayer p, int i) {
        // The open menu's stack in slot i, as a string such as 5 complexify:amazonite_gem or 0
        // minecraft:air.
        return p.f_36096_.m_38853_(i).m_7993_().toString();
    }

    @Test
    void storageBlockOpensInventoriesOneAndTwoAndTheSaveSkipsTheOpenOne() throws Exception {
        ServerPlayer p = TestGame.join("StorageAlice");
        int mark = Out.count();
        ClientView client = openStorage(p, new BlockPos(1100, 64, 40));
        assertEquals(List.of("[to StorageAlice] Ouverture de votre stockage réseau...",
                "[StorageAlice] menu complexify:shared_inventory_menu_1 opened: \"Inventaire Virtuel 1\", 117 slots",
                "[StorageAlice's client] screen SharedInventoryScreen1 opened: \"Inventaire Virtuel 1\""), TestGame.printedSince(mark));
        // The current inventory's button reads =); numbers 3 to 6 and Permium are locked.
        assertEquals(List.of("=)", "2", "3", "4", "5", "6", "Permium"), client.buttons());
        p.f_36096_.m_38853_(0).m_5852_(new ItemStack(ModItems.AMAZONITE_GEM.get(), 5));

        AbstractContainerMenu first = p.f_36096_;
        for (String locked : List.of("3", "4", "5", "6", "Permium")) {
            mark = Out.count();
            assertTrue(client.press(locked));
            assertEquals(List.of("[StorageAlice's chat] Cet inventaire est verrouillé pour le moment."), TestGame.printedSince(mark));
        }
        // Locked buttons only print the chat message; the same menu stays open.
        assertSame(first, p.f_36096_);

        assertTrue(client.press("2"));
        assertEquals("SharedInventoryScreen2", client.screen());
        // Inventory 2 starts empty; the 5 gems stayed in inventory 1.
        assertEquals("0 minecraft:air", slot(p, 0));
        p.f_36096_.m_38853_(3).m_5852_(new ItemStack(ModItems.TOPAZE_GEM.get(), 7));
        assertTrue(client.press("1"));
        assertEquals("SharedInventoryScreen1", client.screen());
        assertEquals("5 complexify:amazonite_gem", slot(p, 0));
        // Back in inventory 1, its gems return and inventory 2's slot 3 item is not shown here.
        assertEquals("0 minecraft:air", slot(p, 3));

        // The periodic save comes every 6000 ticks (the first one at tick 6001): inventory 2 is
        // closed and saved, 1 is open and skipped.
        Server.tick(6001);
        assertTrue(TestGame.rows(p).get(2).contains("Slot:3,id:\"complexify:topaz_gem\",Count:7b"));
        // Row 1 has no slot entries because inventory 1 was open during that save.
        assertEquals("81:", TestGame.rows(p).get(1));
        // Slot 80 is the last of the 81 network slots.
        p.f_36096_.m_38853_(80).m_5852_(new ItemStack(ModItems.MOONSTONE_GEM.get(), 2));
        client.closeScreen();
        // After closing, the next save writes inventory 1 with both its stacks.
        Server.tick(6001);
        String row1 = TestGame.rows(p).get(1);
        assertTrue(row1.contains("Slot:0,id:\"complexify:amazonite_gem\",Count:5b"), row1);
        assertTrue(row1.contains("Slot:80,id:\"complexify:moonstone_gem\",Count:2b"), row1);
        Server.leave(p);
    }

    @Test
    void inventoryStateManagerKeepsOneOpenNumberPerPlayer() {
        UUID a = UUID.randomUUID();
        UUID b = UUID.randomUUID();
        // Opening 2 replaces 1 for the same player, so only 2 reads as open.
        InventoryStateManager.setInventoryOpen(a, 1, true);
        InventoryStateManager.setInventoryOpen(a, 2, true);
        assertFalse(InventoryStateManager.isInventoryOpen(a, 1));
        assertTrue(InventoryStateManager.isInventoryOpen(a, 2));
        assertFalse(InventoryStateManager.isInventoryOpen(b, 2));
        // Closing a number that is not open leaves the open one in place.
        InventoryStateManager.setInventoryOpen(a, 1, false);
        assertTrue(InventoryStateManager.isInventoryOpen(a, 2));
        InventoryStateManager.setInventoryOpen(a, 2, false);
        assertFalse(InventoryStateManager.isInventoryOpen(a, 2));
    }
}
