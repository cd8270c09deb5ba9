/*
 * Tests the generators, the battery and the network input through a test server. Each generator
 * tier is placed, opened and fed its own gem, then checked for energy made, tooltip text and data
 * carried into a fresh block entity through m_187480_ and m_142466_. Other tests count ticks to
 * check that a generator offers energy to its neighbours every 20 ticks and burns a gem only when
 * its energy fits. They also check that a battery, switched by its buttons, pulls, pushes and
 * keeps its state. Each test uses its own player and positions.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import dev.zenrilor.blocks.entities.BatteryBlockEntity;
import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClientView;
import standin.Out;
import standin.Server;

/** The six generators, the battery and the energy their screens show. */
class EnergyTest {
    /**
     * TIERS is built when the class loads, before start runs, so it holds suppliers and calls get
     * only inside the tests.
     */
    record Tier(Supplier<Item> block, Supplier<Item> gem, Supplier<Item> otherGem, int perGem, int capacity, String title) {
    }

    /**
     * Each capacity is 3.2 times the energy of one gem, e.g. 2000 gives 6400; otherGem is a
     * neighbouring tier's gem that the generator must refuse.
     */
    static final List<Tier> TIERS = List.of(
            new Tier(ModBlocks.T1_GENERATOR_BLOCK_ITEM, ModItems.AMAZONITE_GEM, ModItems.OBSIDIAN_GEM, 2_000, 6_400, "Générateur d'amazonite"),
            new Tier(ModBlocks.T2_GENERATOR_BLOCK_ITEM, ModItems.OBSIDIAN_GEM, ModItems.AMAZONITE_GEM, 10_000, 32_000, "Générateur d'obsidienne"),
            new Tier(ModBlocks.T3_GENERATOR_BLOCK_ITEM, ModItems.MOONSTONE_GEM, ModItems.OBSIDIAN_GEM, 20_000, 64_000, "Générateur de pierre de lune"),
            new Tier(ModBlocks.T4_GENERATOR_BLOCK_ITEM, ModItems.BLACK_DIAMOND_GEM, ModItems.MOONSTONE_GEM, 50_000, 160_000, "Générateur de diamant noir"),
            new Tier(ModBlocks.T5_GENERATOR_BLOCK_ITEM, ModItems.TOPAZE_GEM, ModItems.BLACK_DIAMOND_GEM, 200_000, 640_000, "Générateur de topaze"),
            new Tier(ModBlocks.T6_GENERATOR_BLOCK_ITEM, ModItems.TOURMALINE_GEM, ModItems.TOPAZE_GEM, 2_000_000, 6_400_000, "Générateur de tourmaline"));

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T place(ServerPlayer p, Supplier<Item> item, BlockPos pos) {
        Server.hold(p, new ItemStack(item.get()));
        Server.place(p, pos);
        return (T) Server.level().m_7702_(pos);
    }

    static IItemHandler items(BlockEntity be) {
        return be.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, Direction.UP).orElseThrow();
    }

    static int energy(BlockEntity be) {
        // Reads the stored energy through the upper side's energy capability and fails at once if
        // none is offered.
        return be.getCapability(CapabilityEnergy.ENERGY, Direction.UP).orElseThrow().getEnergyStored();
    }

    /** The fuel a generator holds, read back as a hopper would see it. */
    static int fuel(AbstractGeneratorBlockEntity generator) {
        // Slot 0 is the fuel slot, so its count is the number of gems not yet burnt.
        return items(generator).getStackInSlot(0).m_41613_();
    }

    /** The tooltip drawn with the mouse over the screen's energy bar at (x, y). */
    static String tooltip(ClientView client, int x, int y) {
        // Returns the first drawn line ending in " RF", or null when the mouse at (x, y) brings up
        // no such line.
        return client.render(x, y).stream().filter(s -> s.endsWith(" RF")).findFirst().orElse(null);
    }

    @Test
    void eachGeneratorBurnsItsOwnGemShowsItsEnergyAndKeepsIt() {
        ServerPlayer p = TestGame.join("GenTester");
        ClientView client = Server.client(p);
        for (int i = 0; i < TIERS.size(); i++) {
            Tier tier = TIERS.get(i);
            // Positions are 10 apart per tier, so each generator and the fresh one two blocks
            // south stay clear of the others.
            BlockPos pos = new BlockPos(3000 + 10 * i, 64, 0);
            AbstractGeneratorBlockEntity generator = place(p, tier.block(), pos);
            int mark = Out.count();
            Server.use(p, pos);
            assertTrue(TestGame.printedSince(mark).contains("[GenTester] menu complexify:energy_generator opened: \"" + tier.title() + "\", 37 slots"), tier.title());
            assertEquals("EnergyGeneratorScreen", client.screen());

            // The fuel slot of the menu and the item capability take only the tier's own gem.
            ItemStack other = new ItemStack(tier.otherGem().get());
            // Both the menu slot and the capability hand the single wrong gem back, leaving the
            // fuel at 0.
            assertEquals(1, p.f_36096_.m_38853_(0).m_150659_(other).m_41613_(), tier.title());
            assertEquals(1, items(generator).insertItem(0, other, false).m_41613_(), tier.title());
            assertEquals(0, fuel(generator), tier.title());
            // The tier's own gem is taken whole, so nothing is handed back.
            assertTrue(p.f_36096_.m_38853_(0).m_150659_(new ItemStack(tier.gem().get())).m_41619_(), tier.title());
            assertEquals(1, fuel(generator), tier.title());

            // After 25 ticks the single gem has burnt: fuel is 0 and energy equals perGem, e.g.
            // 2000 of 6400 for amazonite.
            Server.tick(25);
            assertEquals(0, fuel(generator), tier.title());
            assertEquals(tier.perGem(), energy(generator), tier.title());
            assertEquals(tier.perGem() + " / " + tier.capacity() + " RF", tooltip(client, 155, 40), tier.title());

            // Saved with the world and loaded into a fresh generator of the tier.
            assertTrue(items(generator).insertItem(0, new ItemStack(tier.gem().get(), 3), false).m_41619_(), tier.title());
            CompoundTag saved = generator.m_187480_();
            // The fresh generator, two blocks south, is loaded from the saved tag and must show
            // perGem energy and 3 gems.
            AbstractGeneratorBlockEntity fresh = place(p, tier.block(), pos.m_142300_(Direction.SOUTH).m_142300_(Direction.SOUTH));
            fresh.m_142466_(saved);
            assertEquals(tier.perGem(), energy(fresh), tier.title());
            assertEquals(3, fuel(fresh), tier.title());
            client.closeScreen();
        }
    }

    @Test
    void generatorOffersItsEnergyToEachNeighbourEvery20Ticks() {
        ServerPlayer p = TestGame.join("GenNeighbours");
        BlockPos pos = new BlockPos(3100, 64, 0);
        AbstractGeneratorBlockEntity generator = place(p, ModBlocks.T1_GENERATOR_BLOCK_ITEM, pos);
        items(generator).insertItem(0, new ItemStack(ModItems.AMAZONITE_GEM.get()), false);
        Server.tick(30); // the gem's 2000 arrive after tick 20, where the first offer found nothing
        assertEquals(2000, energy(generator));
        // Two network inputs, switched off, each taking up to 50 at once.
        BlockEntity east = place(p, ModBlocks.NETWORK_INPUT_BLOCK_ITEM, pos.m_142300_(Direction.EAST));
        BlockEntity west = place(p, ModBlocks.NETWORK_INPUT_BLOCK_ITEM, pos.m_142300_(Direction.WEST));
        // Nine ticks reach tick 39, still before the offer, so nothing has moved yet.
        Server.tick(9);
        assertEquals(2000, energy(generator));
        Server.tick(1); // tick 40
        assertAll(() -> assertEquals(50, energy(east)), () -> assertEquals(50, energy(west)),
                () -> assertEquals(1900, energy(generator)));
        // Through tick 59 no further offer comes, so the generator stays at 1900.
        Server.tick(19);
        assertEquals(1900, energy(generator));
        // The network input's screen shows the energy it got.
        Server.use(p, pos.m_142300_(Direction.EAST));
        assertTrue(Server.client(p).render(120, 55).contains("Energie: 50 / 5000 RF"), Server.client(p).render(120, 55).toString());
    }

    @Test
    void generatorTakesAGemOnlyWhileAWholeGemFits() {
        ServerPlayer p = TestGame.join("GenFuelRule");
        AbstractGeneratorBlockEntity generator = place(p, ModBlocks.T1_GENERATOR_BLOCK_ITEM, new BlockPos(3200, 64, 0));
        items(generator).insertItem(0, new ItemStack(ModItems.AMAZONITE_GEM.get(), 4), false);
        // 160 ticks leave room to burn all four gems if they fit, so the gem left in the slot is
        // due to the capacity alone.
        Server.tick(160);
        // 6000 stored in 6400: a fourth gem's 2000 no longer fits, so it stays in the slot.
        assertAll(() -> assertEquals(6000, energy(generator)), () -> assertEquals(1, fuel(generator)));
    }

    @Test
    void batteryOpensSwitchesPullsPushesAndKeepsItsState() {
        ServerPlayer p = TestGame.join("BatteryUser");
        ClientView client = Server.client(p);
        BlockPos pos = new BlockPos(3400, 64, 0);
        BatteryBlockEntity battery = place(p, ModBlocks.BATTERY_BLOCK_ITEM, pos);
        AbstractGeneratorBlockEntity generator = place(p, ModBlocks.T1_GENERATOR_BLOCK_ITEM, pos.m_142300_(Direction.EAST));
        items(generator).insertItem(0, new ItemStack(ModItems.AMAZONITE_GEM.get()), false);
        Server.tick(30);
        assertEquals(2000, energy(generator));

        int mark = Out.count();
        Server.use(p, pos);
        assertTrue(TestGame.printedSince(mark).contains("[BatteryUser] menu complexify:battery opened: \"Batterie\", 36 slots"));
        assertEquals("BatteryScreen", client.screen());
        assertEquals(List.of("ON", "Input"), client.buttons());

        // Off: no energy offered, none moved (the generator's offer at tick 40 finds nothing).
        assertFalse(battery.getCapability(CapabilityEnergy.ENERGY, Direction.EAST).isPresent());
        Server.tick(10);
        assertEquals(2000, energy(generator));
        assertEquals("0 / 100000 RF", tooltip(client, 85, 40));

        // On in input mode: it pulls up to 100 a tick from the generator.
        assertTrue(client.press("ON"));
        // Once on, the mode button is off, so the press below returns false and the mode stays
        // Input.
        assertEquals(List.of("OFF", "Input (off)"), client.buttons());
        assertFalse(client.press("Input"));
        Server.tick(5);
        // Five ticks at 100 a tick move 500: the battery holds 500 and the generator 2000 − 500 =
        // 1500.
        assertEquals(500, energy(battery));
        assertEquals(1500, energy(generator));
        assertTrue(client.press("OFF"));
        Server.tick(1); // the screen gets the energy the block has at the start of a tick
        assertEquals("500 / 100000 RF", tooltip(client, 85, 40));

        // To Output, on again: saved and loaded with its energy, on/off and mode; then it pushes
        // up to 500 a tick to the generator.
        assertTrue(client.press("Input"));
        assertTrue(client.press("ON"));
        assertEquals(List.of("OFF", "Output (off)"), client.buttons());
        BatteryBlockEntity fresh = place(p, ModBlocks.BATTERY_BLOCK_ITEM, pos.m_142300_(Direction.SOUTH).m_142300_(Direction.SOUTH));
        // The fresh battery loads the first one's tag, and its 500 energy, active flag and output
        // mode must all carry over.
        fresh.m_142466_(battery.m_187480_());
        assertAll(() -> assertEquals(500, fresh.getEnergyStored()), () -> assertTrue(fresh.isActive()),
                () -> assertTrue(fresh.isOutputMode()));
        // One tick in output mode pushes all 500 back, within the 500-a-tick limit, and the
        // generator returns to 1500 + 500 = 2000.
        Server.tick(1);
        assertEquals(0, energy(battery));
        assertEquals(2000, energy(generator));
    }

    @Test
    void aBatteryTakesOnlyWhatFitsAndTheSourceLosesOnlyThat() {
        ServerPlayer p = TestGame.join("EnergyLimits");
        BlockPos pos = new BlockPos(3600, 64, 0);
        AbstractGeneratorBlockEntity generator = place(p, ModBlocks.T1_GENERATOR_BLOCK_ITEM, pos);
        items(generator).insertItem(0, new ItemStack(ModItems.AMAZONITE_GEM.get()), false);
        Server.tick(25);
        // An active input battery, as saved 50 short of full.
        BatteryBlockEntity battery = place(p, ModBlocks.BATTERY_BLOCK_ITEM, pos.m_142300_(Direction.WEST));
        // The tag is taken from the placed battery, edited and loaded back, so the battery starts
        // active with 99,950.
        CompoundTag tag = battery.m_187480_();
        tag.m_128405_("EnergyStored", 99_950);
        tag.m_128379_("isActive", true);
        battery.m_142466_(tag);
        // Two ticks at up to 100 a tick could move 200, but only 50 fit, so the generator goes
        // from 2000 to 1950 and loses just what the battery took.
        Server.tick(2);
        assertEquals(100_000, energy(battery));
        assertEquals(1950, energy(generator));
    }
}
