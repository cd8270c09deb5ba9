/*
 * Tests the /inv81 and /inv54 commands, both of which keep their contents under inventory 1 of
 * player_inventories. Tests seed rows directly through JDBC or NetworkStorageHandler, run a
 * command as a player, and inspect the printed lines after an Out mark, the client screen and the
 * slots of the open menu. They check what survives closing, reopening, leaving, rejoining, a
 * network storage block, network input and output blocks on channel 1, and a command typed over an
 * open menu.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zenrilor.blocks.containers.SharedInventoryMenu;
import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.blocks.entities.NetworkOutputBlockEntity;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Out;
import standin.Server;

/** The commands /inv81 and /inv54. */
class SharedInventoryCommandTest {

    /**
     * The empty start call loads TestGame, whose static block brings up the shared server once for
     * all test classes.
     */
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Reads the slot of whichever menu is open. assertSame works because registered items are
     * single instances, and the stack is included in the message so a failure shows what the slot
     * actually held.
     */
    private static void assertSlot(ServerPlayer player, int slot, Item item, int count) {
        ItemStack stack = player.f_36096_.m_38853_(slot).m_7993_();
        assertSame(item, stack.m_41720_(), "slot " + slot + ": " + stack);
        assertEquals(count, stack.m_41613_(), "slot " + slot + ": " + stack);
    }

    @Test
    void inv81OpensStoredInventoryOneAndKeepsWhatIsLeftInIt() throws Exception {
        ServerPlayer player = TestGame.join("CommandInv81");
        // Builds 81 slots with 3 tourmaline gems in slot 4 and stores their NBT text as inventory
        // 1. A result of 1 updated row confirms that join had already created the row.
        ItemStackHandler stored = new ItemStackHandler(81);
        stored.setStackInSlot(4, new ItemStack(ModItems.TOURMALINE_GEM.get(), 3));
        try (Connection connection = TestGame.db();
             PreparedStatement update = connection.prepareStatement(
                     "UPDATE player_inventories SET inventory_data = ? WHERE player_id = ? AND inventory_number = 1")) {
            update.setString(1, stored.serializeNBT().toString());
            update.setString(2, player.m_142081_().toString());
            assertEquals(1, update.executeUpdate());
        }

        int mark = Out.count();
        Server.command(player, "inv81");
        List<String> printed = TestGame.printedSince(mark);
        // The opening message must appear exactly once, not once per open or per step.
        assertEquals(List.of("[to CommandInv81] Ouverture de votre stockage réseau..."),
                printed.stream().filter(line -> line.contains("Ouverture")).toList(), "the player is told once");
        // 117 slots are the 81 stored slots plus the player's 36 inventory slots.
        assertTrue(printed.contains("[CommandInv81] menu complexify:shared_inventory_menu_1 opened: \"Inventaire Virtuel 1\", 117 slots"), printed.toString());
        assertEquals("SharedInventoryScreen1", Server.client(player).screen());
        assertSlot(player, 4, ModItems.TOURMALINE_GEM.get(), 3);

        // Slot 80 is the last of the 81. The gems placed there must survive closing, reopening the
        // command, and opening a network storage block, which shows the same inventory 1.
        player.f_36096_.m_38853_(80).m_5852_(new ItemStack(ModItems.OBSIDIAN_GEM.get(), 7));
        Server.client(player).closeScreen();
        assertSame(player.f_36095_, player.f_36096_);
        assertNull(Server.client(player).screen());

        Server.command(player, "inv81");
        assertSlot(player, 80, ModItems.OBSIDIAN_GEM.get(), 7);
        assertSlot(player, 4, ModItems.TOURMALINE_GEM.get(), 3);
        Server.client(player).closeScreen();

        SessionTest.openNetworkStorage(player, new BlockPos(200, 64, 0));
        assertSlot(player, 80, ModItems.OBSIDIAN_GEM.get(), 7);
        Server.client(player).closeScreen();
    }

    /** An inventory whose row cannot be read is not opened, so nothing is saved over it. */
    @Test
    void anUnreadableInventoryIsNotOpenedAndKeepsItsRow() throws Exception {
        ServerPlayer player = TestGame.join("CommandUnreadable");
        // The text stops before its closing brackets, so it cannot be parsed as an inventory.
        String cut = "{Items:[{Count:3b,Slot:4,id:\"complexify:tourmaline_gem\"}";
        try (Connection connection = TestGame.db();
             PreparedStatement update = connection.prepareStatement(
                     "UPDATE player_inventories SET inventory_data = ? WHERE player_id = ? AND inventory_number = 1")) {
            update.setString(1, cut);
            update.setString(2, player.m_142081_().toString());
            assertEquals(1, update.executeUpdate());
        }
        int mark = Out.count();
        Server.command(player, "inv81");
        // The player sees the opening message and then the failure message, in that order, and
        // nothing else addressed to them.
        assertEquals(List.of("[to CommandUnreadable] Ouverture de votre stockage réseau...",
                "[to CommandUnreadable] Impossible de charger votre stockage réseau"), TestGame.printedSince(mark).stream().filter(line -> line.startsWith("[to ")).toList());
        assertSame(player.f_36095_, player.f_36096_);
        Server.leave(player);
        // The row still holds the cut text after leaving, so neither the command nor the leave
        // save wrote an empty inventory over it.
        assertEquals("81:" + cut, TestGame.rows(player).get(1));
    }

    @Test
    void inv81FromTheConsoleIsRefused() {
        int mark = Out.count();
        // The command needs a player, so the console gets result 0 and an unknown-command reply.
        assertEquals(0, Server.console("inv81"));
        assertEquals(List.of("[Server] /inv81", "[Server] Unknown command: inv81"), TestGame.printedSince(mark));
    }

    @Test
    void inv54OpensA54SlotInventoryThatKeepsWhatIsLeftInIt() {
        ServerPlayer player = TestGame.join("CommandInv54");
        int mark = Out.count();
        Server.command(player, "inv54");
        List<String> printed = TestGame.printedSince(mark);
        // 90 slots are the 54 stored slots plus the player's 36.
        assertTrue(printed.contains("[CommandInv54] menu complexify:shared_inventory_menu_54 opened: \"Inventaire Virtuel 54\", 90 slots"), printed.toString());
        assertTrue(player.f_36096_ instanceof SharedInventoryMenu);
        assertEquals("SharedInventoryScreen", Server.client(player).screen());

        // Slot 53 is the last of the 54, and it must hold its 5 topaz blocks after a close and
        // reopen.
        player.f_36096_.m_38853_(53).m_5852_(new ItemStack(ModBlocks.TOPAZ_BLOCK_ITEM.get(), 5));
        Server.client(player).closeScreen();
        Server.command(player, "inv54");
        assertSlot(player, 53, ModBlocks.TOPAZ_BLOCK_ITEM.get(), 5);
        Server.client(player).closeScreen();
    }

    /** /inv54 keeps its content under inventory 1 too: it must not take the place of what /inv81 left there. */
    @Test
    void usingInv54KeepsWhatInv81LeftInInventoryOne() throws Exception {
        // Inventory 1 gets 2 black diamond gems through /inv81. /inv54 then adds a topaz block in
        // its slot 10 and the player leaves. The row must still contain the gems, and /inv81 after
        // rejoining must show them in slot 0 with slot 80 empty.
        ServerPlayer player = TestGame.join("CommandBoth");
        SessionTest.leaveInInv81(player, new ItemStack(ModItems.BLACK_DIAMOND_GEM.get(), 2));
        Server.command(player, "inv54");
        player.f_36096_.m_38853_(10).m_5852_(new ItemStack(ModBlocks.TOPAZ_BLOCK_ITEM.get(), 1));
        Server.client(player).closeScreen();
        Server.leave(player);
        String inventoryOne = TestGame.rows(player).get(1);
        assertTrue(inventoryOne.contains(SessionTest.id(ModItems.BLACK_DIAMOND_GEM.get())), inventoryOne);

        ServerPlayer again = TestGame.join("CommandBoth");
        Server.command(again, "inv81");
        assertSlot(again, 0, ModItems.BLACK_DIAMOND_GEM.get(), 2);
        assertTrue(again.f_36096_.m_38853_(80).m_7993_().m_41619_());
    }

    /** /inv54 shows the open copy of inventory 1 that the network blocks fill and empty. */
    @Test
    void inv54OpenWhileAnInputAndAnOutputRunOnChannelOneLosesAndDoublesNothing() throws Exception {
        ServerPlayer player = TestGame.join("CommandNetwork");
        ItemStackHandler stored = new ItemStackHandler(81);
        stored.setStackInSlot(0, new ItemStack(ModItems.TOPAZE_GEM.get(), 20));
        NetworkStorageHandler.savePlayerInventory(player.m_142081_().toString(), stored, 81, 1);
        Server.command(player, "inv54");
        NetworkOutputBlockEntity output = NetworkInputOutputTest.activeOutput(player, new BlockPos(3100, 64, 60), 1, 32);
        // After 20 ticks the output has pulled the topaz, and the open menu's slot 0 must already
        // be empty rather than showing a stale copy.
        Server.tick(20);
        assertTrue(player.f_36096_.m_38853_(0).m_7993_().m_41619_(), "the output's topaz still shows");
        NetworkInputBlockEntity input = NetworkInputOutputTest.activeInput(player, new BlockPos(3102, 64, 60), 1, 32);
        input.m_6836_(0, new ItemStack(ModItems.OBSIDIAN_GEM.get(), 9));
        Server.tick(20);
        // The input is emptied and its 9 obsidian appear in the open menu, so both blocks act on
        // the same copy the player is viewing.
        assertTrue(input.m_7983_());
        assertSlot(player, 0, ModItems.OBSIDIAN_GEM.get(), 9);
        Server.client(player).closeScreen();

        // After closing, slots 1 to 80 must be empty and slot 0 must hold only the 9 obsidian.
        // Together with the output's 20 topaz, nothing was lost or doubled.
        ItemStackHandler after = NetworkInputOutputTest.storage(player, 1);
        assertEquals("9 complexify:obsidian_gem", after.getStackInSlot(0).toString());
        for (int i = 1; i < 81; i++) {
            assertTrue(after.getStackInSlot(i).m_41619_(), "slot " + i);
        }
        assertEquals("20 complexify:topaz_gem", output.m_8020_(0).toString());
        Server.leave(player);
    }

    /** The menu already open is closed, and saved, before /inv54 or /inv81 loads. */
    @Test
    void inv54OrInv81TypedOverAnOpenInv81KeepsItsItems() {
        // Each command typed while a menu is open must first close and save the current one. The
        // moonstone from /inv81 shows up in /inv54, the topaz added there shows up in /inv81, and
        // typing /inv81 over /inv81 keeps both.
        ServerPlayer player = TestGame.join("CommandOver");
        Server.command(player, "inv81");
        player.f_36096_.m_38853_(0).m_5852_(new ItemStack(ModItems.MOONSTONE_GEM.get(), 6));
        Server.command(player, "inv54");
        assertSlot(player, 0, ModItems.MOONSTONE_GEM.get(), 6);
        player.f_36096_.m_38853_(1).m_5852_(new ItemStack(ModItems.TOPAZE_GEM.get(), 2));
        Server.command(player, "inv81");
        assertSlot(player, 1, ModItems.TOPAZE_GEM.get(), 2);
        Server.command(player, "inv81");
        assertSlot(player, 0, ModItems.MOONSTONE_GEM.get(), 6);
        assertSlot(player, 1, ModItems.TOPAZE_GEM.get(), 2);
        Server.client(player).closeScreen();
        Server.leave(player);
    }
}
