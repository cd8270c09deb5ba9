/*
 * Starts the game and checks that loading filled the registries with exactly the mod's blocks,
 * block entities, items and menu types. It then opens each screen-backed menu for a joined player
 * and reads back which screen that player's client shows. Item and block counts are derived from
 * the ore, machine, armour and tool lists rather than read from the mod.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zenrilor.blocks.containers.BigSharedInventoryMenu;
import dev.zenrilor.blocks.containers.NetworkStorageContainer;
import dev.zenrilor.provider.SharedInventoryProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;
import standin.Wire;

/** The mod loads through the stand-in loader, fills its registries and registers its screens. */
class LoadTest {

    @BeforeAll
    static void start() {
        // The registry and screen tests both need the game running and players able to join.
        TestGame.start();
    }

    /**
     * Collects the paths of every entry in the complexify namespace. A TreeSet sorts them, so a
     * failing assertEquals prints both sides in the same order.
     */
    private static <V> Set<String> complexify(IForgeRegistry<V> registry) {
        Set<String> names = new TreeSet<>();
        for (V value : registry.getValues()) {
            ResourceLocation key = registry.getKey(value);
            if (key.m_135827_().equals("complexify")) {
                names.add(key.m_135815_());
            }
        }
        return names;
    }

    @Test
    void registriesHoldTheModsBlocksItemsAndMenus() {
        // Each of the six gems adds two blocks, an ore and a storage block, for 12 in all.
        Set<String> oresAndGems = new TreeSet<>();
        for (String gem : new String[]{"amazonite", "black_diamond", "moonstone", "obsidian", "topaz", "tourmaline"}) {
            oresAndGems.add(gem + "_stone_ore");
            oresAndGems.add(gem + "_block");
        }
        // 11 machine blocks. Exactly these must also appear as block entity types.
        Set<String> machines = new TreeSet<>(Set.of("battery_block", "network_storage_block", "network_input_block",
                "network_output_block", "t1_generator_block", "t2_generator_block", "t3_generator_block",
                "t4_generator_block", "t5_generator_block", "t6_generator_block", "collection_box_10k"));
        Set<String> blocks = new TreeSet<>(oresAndGems);
        blocks.addAll(machines);
        // Blocks must equal the 23 names exactly; a missing or extra registration fails here.
        assertEquals(blocks, complexify(ForgeRegistries.BLOCKS));
        assertEquals(machines, complexify(ForgeRegistries.BLOCK_ENTITIES));

        Set<String> items = complexify(ForgeRegistries.ITEMS);
        // Every block, machines included, must also be registered as an item.
        assertTrue(items.containsAll(blocks), "every block has its item");
        assertTrue(items.containsAll(Set.of("topaz_gem", "amazonite_gem", "fusion_helmet", "topaze_pickaxe", "tourmaline_fishing_rod")));
        // 23 block items, 6 gems, 13 armour sets of 4, 6 tool sets of 7
        assertEquals(23 + 6 + 13 * 4 + 6 * 7, items.size());

        // Fifteen menu types: two sized shared inventories, seven numbered ones, a collection box
        // and the network, generator and battery menus.
        assertEquals(new TreeSet<>(Set.of("shared_inventory_menu_54", "shared_inventory_menu_81", "shared_inventory_menu_1",
                "shared_inventory_menu_2", "shared_inventory_menu_3", "shared_inventory_menu_4", "shared_inventory_menu_5",
                "shared_inventory_menu_6", "shared_inventory_menu_7", "collection_box_menu_10k", "network_storage",
                "network_input", "network_output", "energy_generator", "battery")), complexify(ForgeRegistries.CONTAINERS));
    }

    /**
     * An ad hoc MenuProvider whose title is the given text and whose menu is built from the window
     * id and inventory only, ignoring the player.
     */
    private static MenuProvider provider(String title, java.util.function.BiFunction<Integer, Inventory, AbstractContainerMenu> menu) {
        return new MenuProvider() {
            @Override
            public TextComponent m_5446_() {
                return new TextComponent(title);
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                return menu.apply(id, inventory);
            }
        };
    }

    @Test
    void aMenuOpenedForAPlayerOpensItsScreenOnTheirClient() {
        ServerPlayer player = TestGame.join("LoadScreenViewer");
        // A LinkedHashMap keeps insertion order, so the screens are opened in the listed order.
        Map<String, MenuProvider> screens = new LinkedHashMap<>();
        // The 54-slot shared inventory with number 1 must open the screen named without a number.
        screens.put("SharedInventoryScreen", new SharedInventoryProvider(new ItemStackHandler(54), 54, 1));
        for (int number = 1; number <= 7; number++) {
            // 81-slot inventories numbered 1 to 7 must open SharedInventoryScreen1 to
            // SharedInventoryScreen7.
            screens.put("SharedInventoryScreen" + number, new SharedInventoryProvider(new ItemStackHandler(81), 81, number));
        }
        screens.put("BigSharedInventoryScreen", provider("81", (id, inventory) -> new BigSharedInventoryMenu(id, inventory, new ItemStackHandler(81))));
        screens.put("NetworkStorageScreen", provider("storage", NetworkStorageContainer::new));
        for (Map.Entry<String, MenuProvider> screen : screens.entrySet()) {
            // Every menu is opened with the same extra data, an int 81, written into the buffer.
            NetworkHooks.openGui(player, screen.getValue(), buffer -> buffer.writeInt(81));
            // The client's screen is read only after this flush, once the open has gone through.
            Wire.flush();
            assertEquals(screen.getKey(), Server.client(player).screen());
        }
        // Closes the last screen so the player ends without one open.
        Server.client(player).closeScreen();
    }
}
