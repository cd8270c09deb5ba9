/*
 * Drives network input and output blocks through a running server. Players place the blocks, power
 * them from a generator or set their energy directly, pick channels on the client screen, then
 * tick the server and check stacks, energy and the owner's network storage. Input blocks move
 * their items into the owner's numbered network inventory and output blocks pull from it. Each
 * move happens on a 20-tick cycle, costs 32 energy and waits while the owner is offline or no room
 * is left. Several tests read storage back through NetworkStorageTest's helpers.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.blocks.entities.NetworkOutputBlockEntity;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClientView;
import standin.Out;
import standin.Server;

class NetworkInputOutputTest {

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    static ItemStack stack(RegistryObject<Item> item, int count) {
        // Short form for a stack of a registered item.
        return new ItemStack(item.get(), count);
    }

    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T place(ServerPlayer p, RegistryObject<Item> blockItem, BlockPos pos) {
        // The block is placed as a player would place it, so the block entity records that player
        // as owner. The entity at pos is then cast to whatever type the caller expects.
        Server.hold(p, new ItemStack(blockItem.get()));
        Server.place(p, pos);
        return (T) Server.level().m_7702_(pos);
    }

    /** A T1 generator placed there by the player and fuelled through its screen. */
    static void generator(ServerPlayer p, BlockPos pos) {
        // After 45 ticks this generator has given the neighbouring block 50 energy, as the first
        // test asserts.
        place(p, ModBlocks.T1_GENERATOR_BLOCK_ITEM, pos);
        Server.use(p, pos);
        // Three amazonite gems go into slot 0 of the generator's open menu.
        p.f_36096_.m_38853_(0).m_5852_(stack(ModItems.AMAZONITE_GEM, 3));
        Server.client(p).closeScreen();
    }

    /** The owner's network inventory of that number, as the blocks read it. */
    static ItemStackHandler storage(ServerPlayer p, int number) {
        // Reads the saved network inventory of that number for the owner's UUID string, 81 slots
        // wide.
        return NetworkStorageHandler.loadNetworkStorageInventory(p.m_142081_().toString(), 81, number);
    }

    static NetworkInputBlockEntity activeInput(ServerPlayer p, BlockPos pos, int channel, int energy) {
        // Set up directly on the block entity, without the screen: energy first, then channel,
        // then active.
        NetworkInputBlockEntity input = place(p, ModBlocks.NETWORK_INPUT_BLOCK_ITEM, pos);
        input.setEnergyStored(energy);
        input.setChannel(channel);
        input.setActive(true);
        return input;
    }

    static NetworkOutputBlockEntity activeOutput(ServerPlayer p, BlockPos pos, int channel, int energy) {
        NetworkOutputBlockEntity output = place(p, ModBlocks.NETWORK_OUTPUT_BLOCK_ITEM, pos);
        output.setEnergyStored(energy);
        output.setChannel(channel);
        output.setActive(true);
        return output;
    }

    @Test
    void networkInputFillsItsOwnersStorage() {
        ServerPlayer p = TestGame.join("InputOwner");
        BlockPos pos = new BlockPos(2101, 64, 60);
        // The generator sits one block west of the input, at x 2100 beside 2101.
        generator(p, new BlockPos(2100, 64, 60));
        NetworkInputBlockEntity input = place(p, ModBlocks.NETWORK_INPUT_BLOCK_ITEM, pos);
        assertEquals(p.m_142081_(), input.getOwnerUUID());
        Server.tick(45);
        assertEquals(50, input.getEnergyStored());

        int mark = Out.count();
        Server.use(p, pos);
        ClientView client = Server.client(p);
        // Output printed since mark: the server opens a 45-slot network_input menu, and then the
        // client opens NetworkInputScreen with the same title.
        assertEquals(List.of("[InputOwner] menu complexify:network_input opened: \"Entrée réseau\", 45 slots",
                "[InputOwner's client] screen NetworkInputScreen opened: \"Entrée réseau\""), TestGame.printedSince(mark));
        assertEquals(List.of("ON", "Canal: 1", "Entrée réseau", "InputOwner", "Energie: 50 / 5000 RF"), client.render(120, 55));
        // A channel button labelled Canal: n moves to n + 1. Pressing ON on channels 3 to 7 prints
        // the locked message and leaves the block inactive; channel 2 is stepped past without
        // pressing ON.
        for (int channel = 2; channel <= 7; channel++) {
            assertTrue(client.press("Canal: " + (channel - 1)));
            assertEquals(channel, input.getChannel());
            mark = Out.count();
            if (channel > 2) {
                assertTrue(client.press("ON"));
                assertEquals(List.of("[InputOwner's chat] Vous utilisez un canal d'inventaire verrouillé"), TestGame.printedSince(mark));
                assertFalse(input.isActive());
            }
        }
        // From channel 7 the button wraps back to 1.
        assertTrue(client.press("Canal: 7"));
        assertEquals(1, input.getChannel());
        assertTrue(client.press("ON"));
        assertTrue(input.isActive());
        // While active, the buttons read OFF and the channel label gains (off).
        assertEquals(List.of("OFF", "Canal: 1 (off)"), client.buttons());
        p.f_36096_.m_38853_(0).m_5852_(stack(ModItems.TOPAZE_GEM, 40));
        client.closeScreen();

        // Two 20-tick cycles move all 40 topaz gems, at up to 32 per cycle.
        Server.tick(40);
        assertTrue(input.m_7983_());
        NetworkStorageTest.openStorage(p, new BlockPos(2103, 64, 60));
        // openStorage opens inventory 1, which channel 1 fills.
        assertEquals("40 complexify:topaz_gem", NetworkStorageTest.slot(p, 0));
        Server.leave(p);
    }

    @Test
    void networkOutputTakesWhatItsOwnerPutIn() {
        ServerPlayer p = TestGame.join("OutputOwner");
        BlockPos storagePos = new BlockPos(2203, 64, 60);
        // Pressing 2 switches the open storage to inventory 2, so the 40 moonstone gems go into
        // slot 10 of that inventory.
        NetworkStorageTest.openStorage(p, storagePos).press("2");
        p.f_36096_.m_38853_(10).m_5852_(stack(ModItems.MOONSTONE_GEM, 40));
        Server.client(p).closeScreen();

        BlockPos pos = new BlockPos(2201, 64, 60);
        generator(p, new BlockPos(2200, 64, 60));
        NetworkOutputBlockEntity output = place(p, ModBlocks.NETWORK_OUTPUT_BLOCK_ITEM, pos);
        assertEquals(p.m_142081_(), output.getOwnerUUID());
        Server.tick(45);
        Server.use(p, pos);
        ClientView client = Server.client(p);
        assertEquals("NetworkOutputScreen", client.screen());
        assertEquals(List.of("ON", "Canal: 1", "Sortie réseau", "OutputOwner", "Energie: 50 / 5000 RF"), client.render(120, 55));
        // Channel goes from 1 to 2 and then to 3. ON on channel 3 is refused as locked.
        assertTrue(client.press("Canal: 1"));
        assertTrue(client.press("Canal: 2"));
        int mark = Out.count();
        assertTrue(client.press("ON"));
        assertEquals(List.of("[OutputOwner's chat] Vous utilisez un canal d'inventaire verrouillé"), TestGame.printedSince(mark));
        for (int i = 0; i < 6; i++) {
            // Labels for i from 0 to 5 are 3, 4, 5, 6, 7 and 1, so the channel runs 3 to 4, 5, 6,
            // 7, 1 and back to 2.
            assertTrue(client.press("Canal: " + ((2 + i) % 7 + 1)));
        }
        assertTrue(client.press("ON"));
        assertTrue(output.isActive());
        // Channel 2 reads inventory 2, where the gems were stored.
        assertEquals(2, output.getChannel());
        assertEquals(List.of("OFF", "Canal: 2 (off)"), client.buttons());
        client.closeScreen();

        Server.tick(40);
        assertEquals("40 complexify:moonstone_gem", output.m_8020_(0).toString());
        Server.use(p, storagePos);
        client.press("2");
        // The gems left inventory 2 when the output took them.
        assertEquals("0 minecraft:air", NetworkStorageTest.slot(p, 10));
        Server.leave(p);
    }

    @Test
    void inputSpends32PerTransferEvery20TicksAndNeedsEnergy() {
        ServerPlayer p = TestGame.join("InputSpender");
        NetworkInputBlockEntity input = activeInput(p, new BlockPos(2300, 64, 60), 1, 70);
        input.m_6836_(0, stack(ModItems.OBSIDIAN_GEM, 40));
        // Nothing moves until tick 20 of the cycle.
        Server.tick(19);
        assertEquals(40, input.m_8020_(0).m_41613_());
        Server.tick(1);
        // Trace: 32 of the 40 gems move and energy falls from 70 to 38. The next cycle moves the
        // remaining 8 and still spends 32, leaving 6.
        assertEquals(8, input.m_8020_(0).m_41613_());
        assertEquals(38, input.getEnergyStored());
        Server.tick(20);
        assertTrue(input.m_7983_());
        assertEquals(6, input.getEnergyStored());
        assertEquals("40 complexify:obsidian_gem", storage(p, 1).getStackInSlot(0).toString());
        input.m_6836_(0, stack(ModItems.OBSIDIAN_GEM, 5));
        // With 6 energy, below the 32 a cycle costs, the 5 new gems stay put across two cycles.
        Server.tick(40);
        assertEquals(5, input.m_8020_(0).m_41613_());
        assertEquals(6, input.getEnergyStored());
        Server.leave(p);
    }

    @Test
    void inputWaitsWhileItsOwnerIsOffline() {
        ServerPlayer p = TestGame.join("InputAbsentee");
        NetworkInputBlockEntity input = activeInput(p, new BlockPos(2400, 64, 60), 1, 100);
        input.m_6836_(0, stack(ModItems.OBSIDIAN_GEM, 10));
        Server.leave(p);
        Server.tick(40);
        // While the owner is away the 10 gems stay for two full cycles; one cycle after rejoining
        // they move.
        assertEquals(10, input.m_8020_(0).m_41613_());
        p = TestGame.join("InputAbsentee");
        Server.tick(20);
        assertTrue(input.m_7983_());
        assertEquals("10 complexify:obsidian_gem", storage(p, 1).getStackInSlot(0).toString());
        Server.leave(p);
    }

    @Test
    void inputFillsWhatIsLeftThenStopsWhenTheStorageIsFull() throws Exception {
        ServerPlayer p = TestGame.join("InputHoarder");
        ItemStackHandler full = new ItemStackHandler(81);
        // Inventory 2 is saved full except for 4 free places on slot 80: 80 stacks of 64
        // amazonite, and 60 tourmaline in slot 80.
        for (int i = 0; i < 80; i++) {
            full.setStackInSlot(i, stack(ModItems.AMAZONITE_GEM, 64));
        }
        full.setStackInSlot(80, stack(ModItems.TOURMALINE_GEM, 60));
        NetworkStorageHandler.savePlayerInventory(p.m_142081_().toString(), full, 81, 2);
        NetworkInputBlockEntity input = activeInput(p, new BlockPos(2500, 64, 60), 2, 100);
        input.m_6836_(0, stack(ModItems.TOURMALINE_GEM, 32));
        Server.tick(20);
        // Only 4 of the 32 gems fit, leaving 28, yet the full 32 energy is spent: 100 falls to 68.
        assertEquals(28, input.m_8020_(0).m_41613_());
        assertEquals(64, storage(p, 2).getStackInSlot(80).m_41613_());
        assertEquals(68, input.getEnergyStored());
        Server.tick(20);
        // With no room left, the next cycle moves nothing and spends nothing.
        assertEquals(28, input.m_8020_(0).m_41613_());
        assertEquals(68, input.getEnergyStored());
        Server.leave(p);
    }

    @Test
    void inputFillsTheCopyItsOwnerHasOpen() {
        ServerPlayer p = TestGame.join("InputWatcher");
        NetworkInputBlockEntity input = activeInput(p, new BlockPos(2600, 64, 60), 1, 100);
        BlockPos storagePos = new BlockPos(2602, 64, 60);
        NetworkStorageTest.openStorage(p, storagePos);
        input.m_6836_(0, stack(ModItems.MOONSTONE_GEM, 10));
        Server.tick(20);
        // The gems show up in the storage menu the owner has open, in the same cycle.
        assertEquals("10 complexify:moonstone_gem", NetworkStorageTest.slot(p, 0));
        Server.client(p).closeScreen();
        Server.use(p, storagePos);
        // They are still there after closing and reopening, so the open copy was saved too.
        assertEquals("10 complexify:moonstone_gem", NetworkStorageTest.slot(p, 0));
        Server.leave(p);
    }

    @Test
    void inputItemsAreKeptWhileItsOwnerHasInv81Open() {
        ServerPlayer p = TestGame.join("InputCommander");
        NetworkInputBlockEntity input = activeInput(p, new BlockPos(2700, 64, 60), 1, 100);
        // The owner runs inv81 before the input's cycle, so the transfer happens while that screen
        // is open.
        Server.command(p, "inv81");
        input.m_6836_(0, stack(ModItems.MOONSTONE_GEM, 10));
        Server.tick(20);
        assertTrue(input.m_7983_());
        Server.client(p).closeScreen();
        NetworkStorageTest.openStorage(p, new BlockPos(2702, 64, 60));
        assertEquals("10 complexify:moonstone_gem", NetworkStorageTest.slot(p, 0), "the input's items were lost");
        Server.leave(p);
    }

    @Test
    void outputTakesFromOneSlotAndSpends32() throws Exception {
        ServerPlayer p = TestGame.join("OutputSpender");
        ItemStackHandler stored = new ItemStackHandler(81);
        // Slot 4 holds 5 topaz and slot 5 holds 50 obsidian; the output starts with 40 energy.
        stored.setStackInSlot(4, stack(ModItems.TOPAZE_GEM, 5));
        stored.setStackInSlot(5, stack(ModItems.OBSIDIAN_GEM, 50));
        NetworkStorageHandler.savePlayerInventory(p.m_142081_().toString(), stored, 81, 1);
        NetworkOutputBlockEntity output = activeOutput(p, new BlockPos(2800, 64, 60), 1, 40);
        Server.tick(20);
        // One cycle takes only the 5 topaz from one slot and leaves output slot 1 empty; energy
        // falls 40 to 8.
        assertEquals("5 complexify:topaz_gem", output.m_8020_(0).toString());
        assertTrue(output.m_8020_(1).m_41619_());
        assertEquals(8, output.getEnergyStored());
        // With 8 energy, two more cycles take nothing, and the obsidian stays at 50.
        Server.tick(40);
        assertTrue(output.m_8020_(1).m_41619_());
        assertEquals(50, storage(p, 1).getStackInSlot(5).m_41613_());
        Server.leave(p);
    }

    @Test
    void outputPutsBackWhatDoesNotFitAndStopsWhileItsBufferIsFull() throws Exception {
        ServerPlayer p = TestGame.join("OutputFiller");
        ItemStackHandler stored = new ItemStackHandler(81);
        stored.setStackInSlot(0, stack(ModItems.TOURMALINE_GEM, 10));
        stored.setStackInSlot(1, stack(ModItems.TOPAZE_GEM, 40));
        NetworkStorageHandler.savePlayerInventory(p.m_142081_().toString(), stored, 81, 1);
        NetworkOutputBlockEntity output = activeOutput(p, new BlockPos(2900, 64, 60), 1, 100);
        // Output slots 0 to 7 are full of amazonite, and slot 8 holds 50 topaz with 14 places
        // left.
        for (int i = 0; i < 8; i++) {
            output.m_6836_(i, stack(ModItems.AMAZONITE_GEM, 64));
        }
        output.m_6836_(8, stack(ModItems.TOPAZE_GEM, 50));
        Server.tick(20);
        // Trace: only 14 topaz fit, so slot 8 reaches 64 and storage slot 1 drops from 40 to 26.
        // The tourmaline in slot 0 stays at 10, and 32 energy is spent: 100 falls to 68.
        assertEquals(64, output.m_8020_(8).m_41613_());
        assertEquals(10, storage(p, 1).getStackInSlot(0).m_41613_());
        assertEquals(26, storage(p, 1).getStackInSlot(1).m_41613_());
        assertEquals(68, output.getEnergyStored());
        // With the buffer full, two more cycles take nothing and spend nothing.
        Server.tick(40);
        assertEquals(26, storage(p, 1).getStackInSlot(1).m_41613_());
        assertEquals(68, output.getEnergyStored());
        Server.leave(p);
    }

    @Test
    void fromOutsideItemsOnlyGoInToTheInputAndOnlyComeOutOfTheOutput() {
        ServerPlayer p = TestGame.join("HopperUser");
        NetworkInputBlockEntity input = place(p, ModBlocks.NETWORK_INPUT_BLOCK_ITEM, new BlockPos(3000, 64, 60));
        // Side-less item handler capability, as a hopper or pipe would see it.
        IItemHandler in = input.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElse(null);
        // Insertion into the input is accepted in full, so nothing is returned.
        assertTrue(in.insertItem(3, stack(ModItems.TOPAZE_GEM, 20), false).m_41619_());
        assertEquals(20, input.m_8020_(3).m_41613_());
        // Extraction from the input gives nothing, and the 20 gems stay.
        assertTrue(in.extractItem(3, 20, false).m_41619_());
        assertEquals(20, input.m_8020_(3).m_41613_());

        NetworkOutputBlockEntity output = place(p, ModBlocks.NETWORK_OUTPUT_BLOCK_ITEM, new BlockPos(3002, 64, 60));
        IItemHandler out = output.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElse(null);
        // Insertion into the output is refused: all 20 come back and the output stays empty.
        assertEquals(20, out.insertItem(3, stack(ModItems.TOPAZE_GEM, 20), false).m_41613_());
        assertTrue(output.m_7983_());
        output.m_6836_(0, stack(ModItems.TOPAZE_GEM, 20));
        // Extraction from the output works: taking 12 of 20 leaves 8.
        assertEquals(12, out.extractItem(0, 12, false).m_41613_());
        assertEquals(8, output.m_8020_(0).m_41613_());
        Server.leave(p);
    }
}
