/*
 * Exercises the database settings file, the player_inventories table, join and leave bookkeeping,
 * and the timed save of cached inventories, all on the one shared server and test database. Each
 * test joins its own named player, so its rows and cache entries stay apart from the other tests'
 * rows. The helpers drive a player through /inv81 or a network storage block. The stored helper
 * reads inventory 1's data column directly, so the tests can see what reached the database rather
 * than what the cache holds.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.FileConfig;

import dev.zenrilor.blocks.containers.SharedInventoryMenu1;
import dev.zenrilor.blocks.entities.utils.OnlinePlayerManager;
import dev.zenrilor.config.Configuration;
import dev.zenrilor.database.Cache;
import dev.zenrilor.database.Database;
import dev.zenrilor.database.Operations;
import dev.zenrilor.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Settings, the database, player sessions and the periodic save. */
class SessionTest {

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * The registry key as text; tests look for it inside the serialized inventory data to tell
     * whether an item was saved.
     */
    static String id(Item item) {
        return ForgeRegistries.ITEMS.getKey(item).toString();
    }

    /** The player types /inv81, leaves the stack in its first slot and closes it. */
    static void leaveInInv81(ServerPlayer player, ItemStack stack) {
        // Order matters: the command opens the menu, the stack goes into slot 0 of the open menu,
        // and closing the screen hands the contents back to the mod.
        Server.command(player, "inv81");
        player.f_36096_.m_38853_(0).m_5852_(stack);
        Server.client(player).closeScreen();
    }

    /** The player places a network storage block at the position and uses it. */
    static void openNetworkStorage(ServerPlayer player, BlockPos pos) {
        // The position is picked by the caller so that each test places its block somewhere no
        // other test uses.
        NetworkStorageTest.openStorage(player, pos);
        assertTrue(player.f_36096_ instanceof SharedInventoryMenu1, "network storage 1 is open");
    }

    /**
     * Expects the caller's statement to take the player id as its only parameter and to select one
     * text column. The row must exist, or the assertion fails before a value is returned.
     */
    private static String stored(PreparedStatement inventoryOne, ServerPlayer player) throws Exception {
        inventoryOne.setString(1, player.m_142081_().toString());
        try (ResultSet result = inventoryOne.executeQuery()) {
            assertTrue(result.next());
            return result.getString(1);
        }
    }

    /**
     * The settings file is created with defaults on first load, and keys missing from an edited
     * file take their default values.
     */
    @Test
    void firstStartWritesTheDefaultsAndMissingKeysFallBackToThem() throws Exception {
        Path dir = Files.createTempDirectory("complexify-fresh");
        try {
            // Points the game paths at an empty directory, so loadConfig finds no file and must
            // create config/complexify/database.toml under it.
            FMLPaths.loadAbsolutePaths(dir);
            Configuration.loadConfig();
            FileConfig written = FileConfig.of(dir.resolve("config/complexify/database.toml"));
            written.load();
            assertEquals("127.0.0.1", written.get("database.host"));
            assertEquals(3306, ((Number) written.get("database.port")).intValue());
            assertEquals("root", written.get("database.username"));
            assertEquals("super_secret_password", written.get("database.password"));
            assertEquals("minecraft", written.get("database.database"));
            written.close();
            assertEquals("root", Configuration.DB_USERNAME);
            assertEquals("minecraft", Configuration.DB_NAME);

            // The rewritten file holds only the username; the assertions after the reload show the
            // four other keys fall back to the defaults written above.
            Files.writeString(dir.resolve("config/complexify/database.toml"), "[database]\nusername = \"alice\"\n");
            Configuration.loadConfig();
            assertEquals("alice", Configuration.DB_USERNAME);
            assertEquals("127.0.0.1", Configuration.DB_HOST);
            assertEquals(3306, Configuration.DB_PORT);
            assertEquals("super_secret_password", Configuration.DB_PASSWORD);
            assertEquals("minecraft", Configuration.DB_NAME);
        } finally {
            // Restores the shared game directory and reloads, so later tests connect with the test
            // database settings again instead of the defaults from this test.
            FMLPaths.loadAbsolutePaths(TestGame.GAME_DIR);
            Configuration.loadConfig();
        }
    }

    @Test
    void serverStartConnectsWithTheFilesSettingsAndCreatesTheTable() throws Exception {
        FileConfig toml = FileConfig.of(TestGame.GAME_DIR.resolve("config/complexify/database.toml"));
        toml.load();
        // Database is asked for its instance with nulls; the test relies on the instance built at
        // server start. CURRENT_USER() returns "user@host", hence the prefix check on username
        // plus "@".
        try (Connection connection = Database.getInstance(null, null, null, null).getDataSource().getConnection();
             ResultSet result = connection.createStatement().executeQuery("SELECT DATABASE(), CURRENT_USER()")) {
            assertTrue(result.next());
            assertEquals(toml.get("database.database"), result.getString(1));
            assertTrue(result.getString(2).startsWith(toml.get("database.username") + "@"), result.getString(2));
        }
        toml.close();
        // TestGame dropped the table before the server started
        try (Connection connection = TestGame.db();
             ResultSet result = connection.createStatement().executeQuery("SHOW TABLES LIKE 'player_inventories'")) {
            assertTrue(result.next());
        }
    }

    /**
     * On first join, six 81-slot rows (1 to 6) and one 243-slot row (7) are inserted, each with
     * empty data, and the same seven numbers are cached under the player's id.
     */
    @Test
    void aNewPlayerWhoJoinsIsOnlineWithSevenRowsAndCacheEntries() throws Exception {
        ServerPlayer player = TestGame.join("SessionNewcomer");
        assertTrue(OnlinePlayerManager.isPlayerOnline(player.m_142081_()));
        assertEquals(Map.of(1, "81:", 2, "81:", 3, "81:", 4, "81:", 5, "81:", 6, "81:", 7, "243:"), TestGame.rows(player));
        assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7), Cache.getInstance().getCache().get(player.m_142081_().toString()).keySet());
    }

    /**
     * Leaving while the storage menu is open must still save its contents, drop the player's cache
     * entry, and keep rejoining from adding or resetting rows.
     */
    @Test
    void leavingWithTheStorageOpenLosesNothingAndJoiningAgainAddsNoRows() throws Exception {
        ServerPlayer player = TestGame.join("SessionLeaver");
        openNetworkStorage(player, new BlockPos(100, 64, 0));
        player.f_36096_.m_38853_(0).m_5852_(new ItemStack(ModItems.TOPAZE_GEM.get(), 4));
        // The storage menu is still open when the player leaves, so leaving alone has to carry the
        // 4 gems into the row.
        Server.leave(player);
        assertFalse(OnlinePlayerManager.isPlayerOnline(player.m_142081_()));
        assertNull(Cache.getInstance().getCache().get(player.m_142081_().toString()));
        Map<Integer, String> rows = TestGame.rows(player);
        assertTrue(rows.get(1).contains(id(ModItems.TOPAZE_GEM.get())), rows.get(1));

        ServerPlayer again = TestGame.join("SessionLeaver");
        assertTrue(OnlinePlayerManager.isPlayerOnline(again.m_142081_()));
        // Identical rows after rejoining show that join neither inserted duplicate rows nor
        // overwrote the saved data.
        assertEquals(rows, TestGame.rows(again));
    }

    /**
     * The saver's inventory 1 reaches the database on the first timed save. The opener's does not,
     * because it is open at that moment, and it only lands on the following save, exactly 6000
     * ticks later.
     */
    @Test
    void periodicSaveWritesTheCacheEvery6000TicksExceptOpenInventories() throws Exception {
        ServerPlayer saver = TestGame.join("SessionSaver");
        ServerPlayer opener = TestGame.join("SessionOpener");
        leaveInInv81(saver, new ItemStack(ModItems.AMAZONITE_GEM.get(), 2));
        leaveInInv81(opener, new ItemStack(ModItems.MOONSTONE_GEM.get(), 3));
        // The opener leaves an item through /inv81, then opens network storage, so inventory 1 is
        // open when the save runs.
        openNetworkStorage(opener, new BlockPos(101, 64, 0));
        try (Connection connection = TestGame.db();
             PreparedStatement inventoryOne = connection.prepareStatement(
                     "SELECT inventory_data FROM player_inventories WHERE player_id = ? AND inventory_number = 1")) {
            // Closing /inv81 did not write the row; the data is still the empty text of a new row.
            assertEquals("", stored(inventoryOne, saver));
            int ticks = 0;
            // Ticks one at a time until the save shows up. The 6001 bound allows at most one full
            // period plus one tick before failing.
            while (!stored(inventoryOne, saver).contains(id(ModItems.AMAZONITE_GEM.get()))) {
                assertTrue(++ticks <= 6001, "no save within 6001 ticks");
                Server.tick();
            }
            assertEquals("", stored(inventoryOne, opener), "an open inventory is not saved");

            // Closing returns the player to the inventory menu (the two menu fields refer to the
            // same object), yet the row stays empty below: closing only updates the cache, and the
            // database waits for the timer.
            Server.client(opener).closeScreen();
            assertSame(opener.f_36095_, opener.f_36096_);
            // The previous save happened on the tick that ended the loop, so 5999 more ticks stay
            // one short of the next save and the 6000th tick triggers it.
            Server.tick(5999);
            assertEquals("", stored(inventoryOne, opener), "the next save comes 6000 ticks after the last");
            Server.tick();
            assertTrue(stored(inventoryOne, opener).contains(id(ModItems.MOONSTONE_GEM.get())));
        }
    }

    /** A cache miss caches only the number asked for; a number no longer cached reads as null. */
    @Test
    void aCacheMissKeepsTheOtherInventoriesUnsavedChanges() {
        ServerPlayer player = TestGame.join("SessionCacheMiss");
        String id = player.m_142081_().toString();
        Operations operations = Operations.getInstance(null);
        // Writes inventory 2 through Operations. Reading inventory 1 afterwards, and then 2, shows
        // that fetching one number did not replace 2's unsaved cached data with the database copy.
        operations.updateInventory(id, 2, 81, "{Items:[],Size:81}", false, true);
        assertEquals("", operations.getInventoryData(id, 81, 1));
        assertEquals("{Items:[],Size:81}", operations.getInventoryData(id, 81, 2));

        // After removal, the cache answers null for that number rather than loading it again.
        Cache.getInstance().removeInventoryData(id, 81, 3);
        assertNull(Cache.getInstance().getInventoryData(id, 81, 3));
    }
}
