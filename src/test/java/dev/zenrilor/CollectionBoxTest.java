/*
 * Drives a collection box through a test server and a client view. Each test places the box, opens
 * its menu, sets a model item, feeds and drains it through its item capability, picks a capacity
 * by button, and breaks and replaces it. The helpers place a box from a held item and read slot 0
 * as the model. They sum slots 1 and up as contents and mimic a hopper by offering a stack slot by
 * slot. Each test joins its own player and works at its own position.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ClientView;
import standin.Out;
import standin.Server;

/** The collection box 10K. */
class CollectionBoxTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Returns what sits at pos after placing; the cast fails if the placement did not create a
     * collection box there.
     */
    static CollectionBoxEntity10K placeBox(ServerPlayer p, ItemStack boxItem, BlockPos pos) {
        Server.hold(p, boxItem);
        Server.place(p, pos);
        return (CollectionBoxEntity10K) Server.level().m_7702_(pos);
    }

    static IItemHandler items(CollectionBoxEntity10K box) {
        // orElseThrow makes a missing capability on the upper side fail the test at once.
        return box.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, Direction.UP).orElseThrow();
    }

    /** As a hopper does: the stack is offered to each slot in turn; what is left. */
    static int hopperInsert(CollectionBoxEntity10K box, Item item, int count) {
        IItemHandler handler = items(box);
        ItemStack stack = new ItemStack(item, count);
        // Each slot receives what the previous one refused, and the loop stops once nothing is
        // left; 10 obsidian refused by every slot come back as 10.
        for (int slot = 0; slot < handler.getSlots() && !stack.m_41619_(); slot++) {
            stack = handler.insertItem(slot, stack, false);
        }
        return stack.m_41613_();
    }

    /** Everything a hopper below could pull out of every slot. */
    static int hopperExtract(CollectionBoxEntity10K box) {
        IItemHandler handler = items(box);
        int taken = 0;
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            // Asks each slot for up to 64, so a total of 0 means no slot gave anything.
            taken += handler.extractItem(slot, 64, false).m_41613_();
        }
        return taken;
    }

    /** The box's contents besides its model. */
    static int contents(CollectionBoxEntity10K box) {
        IItemHandler handler = items(box);
        int total = 0;
        // Starting at slot 1 leaves the model in slot 0 out of the count.
        for (int slot = 1; slot < handler.getSlots(); slot++) {
            total += handler.getStackInSlot(slot).m_41613_();
        }
        return total;
    }

    /** The player places a box there, opens it and puts one amazonite in its model slot. */
    static CollectionBoxEntity10K openWithAmazoniteModel(ServerPlayer p, BlockPos pos) {
        CollectionBoxEntity10K box = placeBox(p, new ItemStack(ModBlocks.COLLECTION_BOX_10K_ITEM.get()), pos);
        Server.use(p, pos);
        // Slot 0 of the open menu is the model slot; whatever it hands back here is not kept.
        p.f_36096_.m_38853_(0).m_150659_(new ItemStack(ModItems.AMAZONITE_GEM.get()));
        Server.tick();
        return box;
    }

    static ItemStack model(CollectionBoxEntity10K box) {
        return items(box).getStackInSlot(0);
    }

    @Test
    void playerSetsUpTheBoxItCollectsAndKeepsAllWhenMoved() {
        ServerPlayer p = TestGame.join("BoxUser");
        ClientView client = Server.client(p);
        BlockPos pos = new BlockPos(4000, 64, 0);
        CollectionBoxEntity10K box = placeBox(p, new ItemStack(ModBlocks.COLLECTION_BOX_10K_ITEM.get()), pos);
        int mark = Out.count();
        Server.use(p, pos);
        // The mark taken before use limits the check to lines printed by this opening.
        assertTrue(TestGame.printedSince(mark).contains("[BoxUser] menu complexify:collection_box_menu_10k opened: \" \", 37 slots"));
        assertEquals("CollectionBoxScreen10k", client.screen());
        List<String> drawn = client.render(0, 0);
        assertTrue(drawn.contains("A ne pas utiliser comme stockage"), drawn.toString());
        // An empty box shows 0 against 10048, the capacity the later tests also expect by default.
        assertTrue(drawn.contains("0 / 10048"), drawn.toString());
        // "10K" is the current capacity, so its button is off while the four smaller ones are
        // offered.
        assertEquals(List.of("1", "16", "128", "1024", "10K (off)"), client.buttons());

        // One amazonite of the five in hand stays in the model slot.
        ItemStack inHand = p.f_36096_.m_38853_(0).m_150659_(new ItemStack(ModItems.AMAZONITE_GEM.get(), 5));
        // Five are offered and four come back, so the model slot keeps exactly one.
        assertEquals(4, inHand.m_41613_(), "left in hand");
        assertSame(ModItems.AMAZONITE_GEM.get(), model(box).m_41720_());
        assertEquals(1, model(box).m_41613_());

        // Through its item capability it takes only amazonite and gives nothing out.
        assertEquals(10, hopperInsert(box, ModItems.OBSIDIAN_GEM.get(), 10));
        // Obsidian does not match the model, so all 10 came back; the 100 amazonite fit fully and
        // extraction gives 0.
        assertEquals(0, hopperInsert(box, ModItems.AMAZONITE_GEM.get(), 100));
        assertEquals(0, hopperExtract(box));
        assertEquals(100, contents(box));
        Server.tick();
        String stored = "100 / ";
        assertTrue(client.render(0, 0).contains(stored + "10048"));

        // A capacity below what it holds stays off; one above is set on both sides.
        assertEquals(List.of("1 (off)", "16 (off)", "128", "1024", "10K (off)"), client.buttons());
        // press returns false for a button that is off and true when the click is sent.
        assertFalse(client.press("16"));
        assertTrue(client.press("128"));
        assertEquals(128, box.getCapacity());
        assertTrue(client.render(0, 0).contains(stored + "128"));
        client.closeScreen();

        // Broken, it drops one box that carries everything; placed again, the new box holds it all.
        List<ItemStack> drops = Server.breakBlock(p, pos);
        assertEquals(1, drops.size());
        assertSame(ModBlocks.COLLECTION_BOX_10K_ITEM.get(), drops.get(0).m_41720_());
        BlockPos again = new BlockPos(4000, 64, 10);
        // The broken box's item is placed at a second position, and model, 100 items and capacity
        // 128 must all come back.
        CollectionBoxEntity10K moved = placeBox(p, drops.get(0), again);
        assertAll(() -> assertSame(ModItems.AMAZONITE_GEM.get(), model(moved).m_41720_()),
                () -> assertEquals(100, contents(moved)), () -> assertEquals(128, moved.getCapacity()));
        Server.use(p, again);
        assertTrue(client.render(0, 0).contains(stored + "128"), client.render(0, 0).toString());
    }

    @Test
    void aCapacityBelowWhatItHoldsIsRefusedByTheServer() {
        ServerPlayer p = TestGame.join("BoxRacer");
        ClientView client = Server.client(p);
        CollectionBoxEntity10K box = openWithAmazoniteModel(p, new BlockPos(4100, 64, 0));
        // A hopper fills it while the player clicks "16": the click leaves before the news arrives.
        items(box).insertItem(1, new ItemStack(ModItems.AMAZONITE_GEM.get(), 40), false);
        assertTrue(client.press("16"));
        assertEquals(10048, box.getCapacity());
        // getStoredAmount is used instead of a fixed number so the check holds whatever the server
        // counted.
        assertTrue(client.render(0, 0).contains(box.getStoredAmount() + " / 10048"), client.render(0, 0).toString());
    }

    /** The model is not counted, so a box set to 1 collects one item and shows it. */
    @Test
    void aBoxSetToOneCollectsOneItem() {
        ServerPlayer p = TestGame.join("BoxOfOne");
        ClientView client = Server.client(p);
        CollectionBoxEntity10K box = openWithAmazoniteModel(p, new BlockPos(4200, 64, 0));
        assertTrue(client.render(0, 0).contains("0 / 10048"), client.render(0, 0).toString());
        assertTrue(client.press("1"));
        // At capacity 1, one of five amazonite fits and four come back; the model in slot 0 is not
        // part of that one.
        assertEquals(4, hopperInsert(box, ModItems.AMAZONITE_GEM.get(), 5));
        assertEquals(1, contents(box));
        Server.tick();
        assertTrue(client.render(0, 0).contains("1 / 1"), client.render(0, 0).toString());
    }

    /** A box placed from the off hand loads what it carries, whatever the main hand holds. */
    @Test
    void aBoxPlacedFromTheOffHandKeepsWhatItCarries() {
        ServerPlayer p = TestGame.join("BoxLeftHanded");
        BlockPos pos = new BlockPos(4300, 64, 0);
        CollectionBoxEntity10K box = openWithAmazoniteModel(p, pos);
        assertEquals(0, hopperInsert(box, ModItems.AMAZONITE_GEM.get(), 30));
        Server.client(p).closeScreen();
        ItemStack carried = Server.breakBlock(p, pos).get(0);

        // The held gem carries a Capacity of 1, so a box that read the held item's tag rather than
        // its own would end at 1 instead of 10048.
        CompoundTag gemData = new CompoundTag();
        gemData.m_128405_("Capacity", 1);
        ItemStack taggedGem = new ItemStack(ModItems.AMAZONITE_GEM.get());
        taggedGem.m_41751_(gemData);
        p.m_150109_().f_35976_.set(0, carried);
        Server.hold(p, taggedGem);
        BlockPos again = new BlockPos(4300, 64, 10);
        Server.place(p, again);
        CollectionBoxEntity10K moved = (CollectionBoxEntity10K) Server.level().m_7702_(again);
        // The box comes back with its model, its 30 items and the default 10048, none of them
        // taken from the tagged gem.
        assertAll(() -> assertSame(ModItems.AMAZONITE_GEM.get(), model(moved).m_41720_()),
                () -> assertEquals(30, contents(moved)), () -> assertEquals(10048, moved.getCapacity()));
    }
}
