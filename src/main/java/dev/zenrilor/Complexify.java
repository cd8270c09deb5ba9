/*
 * Mod entry point: the constructor binds every deferred register to the mod bus and hooks
 * lifecycle listeners on both the mod and game buses. Common setup queues configuration loading,
 * ore generation and packet registration, while client setup binds each menu type to the screen
 * that draws it. When a server starts, the class seeds a static permission set and opens the
 * database from the configuration values, creating its table and initialising Operations. Static
 * helpers expose the running server and that permission set to the rest of the mod.
 */
package dev.zenrilor;

import com.mojang.logging.LogUtils;

import dev.zenrilor.blocks.containers.BatteryMenu;
import dev.zenrilor.blocks.containers.BigSharedInventoryMenu;
import dev.zenrilor.blocks.containers.CollectionBoxContainer10K;
import dev.zenrilor.blocks.containers.EnergyGeneratorContainer;
import dev.zenrilor.blocks.containers.NetworkInputContainer;
import dev.zenrilor.blocks.containers.NetworkOutputContainer;
import dev.zenrilor.blocks.containers.NetworkStorageContainer;
import dev.zenrilor.blocks.containers.SharedInventoryMenu;
import dev.zenrilor.blocks.containers.SharedInventoryMenu1;
import dev.zenrilor.blocks.containers.SharedInventoryMenu2;
import dev.zenrilor.blocks.containers.SharedInventoryMenu3;
import dev.zenrilor.blocks.containers.SharedInventoryMenu4;
import dev.zenrilor.blocks.containers.SharedInventoryMenu5;
import dev.zenrilor.blocks.containers.SharedInventoryMenu6;
import dev.zenrilor.blocks.containers.SharedInventoryMenu7;
import dev.zenrilor.blocks.gui.BatteryScreen;
import dev.zenrilor.blocks.gui.BigSharedInventoryScreen;
import dev.zenrilor.blocks.gui.CollectionBoxScreen10k;
import dev.zenrilor.blocks.gui.EnergyGeneratorScreen;
import dev.zenrilor.blocks.gui.NetworkInputScreen;
import dev.zenrilor.blocks.gui.NetworkOutputScreen;
import dev.zenrilor.blocks.gui.NetworkStorageScreen;
import dev.zenrilor.blocks.gui.SharedInventoryScreen;
import dev.zenrilor.blocks.gui.SharedInventoryScreen1;
import dev.zenrilor.blocks.gui.SharedInventoryScreen2;
import dev.zenrilor.blocks.gui.SharedInventoryScreen3;
import dev.zenrilor.blocks.gui.SharedInventoryScreen4;
import dev.zenrilor.blocks.gui.SharedInventoryScreen5;
import dev.zenrilor.blocks.gui.SharedInventoryScreen6;
import dev.zenrilor.blocks.gui.SharedInventoryScreen7;
import dev.zenrilor.commands.SharedInventoryCommand;
import dev.zenrilor.config.Configuration;
import dev.zenrilor.database.Database;
import dev.zenrilor.database.Operations;
import dev.zenrilor.listener.BlockPlaceListener;
import dev.zenrilor.listener.ToolEventHandler;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.registry.ModBlockEntities;
import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.registry.ModContainers;
import dev.zenrilor.registry.ModItems;
import dev.zenrilor.registry.ModMenus;
import dev.zenrilor.worldgen.ModWorldgen;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

@Mod(Complexify.MODID)
public class Complexify {
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MODID = "complexify";
    /**
     * This is a live, shared set: getFakePermissions returns this very object, so a change made by
     * any caller is seen everywhere. Being a HashSet, it holds the two entries from
     * onServerStarting only once, even when a server starts again in the same process.
     */
    public static Set<String> fakePermissions = new HashSet<>();

    /**
     * These four values are passed to Database.getInstance by the static initialisers of
     * PlayerConnectionHandler and TaskManager. onServerStarting reads the Configuration fields
     * instead.
     */
    public static final String host = "0";
    public static final String database = "0";
    public static final String username = "0";
    public static final String password = "0";


    /**
     * Runs once when the mod loads and only registers things. Registry objects do not exist yet,
     * so nothing reached from here may call get() on them.
     */
    public Complexify() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registering a class rather than an instance means only its static @SubscribeEvent
        // methods are called.
        MinecraftForge.EVENT_BUS.register(CommandEventHandler.class);
        MinecraftForge.EVENT_BUS.register(ToolEventHandler.class);
        MinecraftForge.EVENT_BUS.register(BlockPlaceListener.class);

        // Each deferred register has to be bound to the mod bus here, before registry events fire,
        // or its entries are never created.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        // Placed between the item registers and ahead of TOOLS.register, so it runs before the
        // tool register is handed to the mod bus.
        ModItems.registerToolSets();
        ModItems.TOOLS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModContainers.CONTAINERS.register(modEventBus);

        // Setup events belong to the mod bus. Server start, biome loading and command registration
        // are game events, so they go on MinecraftForge.EVENT_BUS.
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::clientSetup);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStarting);
        MinecraftForge.EVENT_BUS.addListener(ModWorldgen::onBiomeLoadingEvent);
        // Hooks up the static onRegisterCommands below.
        MinecraftForge.EVENT_BUS.register(Complexify.class);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // The queued work runs on the main thread after parallel setup, and in the order written.
        // loadConfig runs during common setup, so before any server starts; onServerStarting
        // depends on that when it reads the Configuration database fields.
        event.enqueueWork(() -> {
            Configuration.loadConfig();
            ModWorldgen.generateOres();

            NetworkHandler.registerPackets();


        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // MenuScreens and the screen classes are client-only, and this check keeps them from
            // being touched on any other distribution.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                // Each factory gets the menu class of its menu type, so a screen paired with the
                // wrong menu type does not compile.
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_54.get(), (menu, inventory, title) -> new SharedInventoryScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_81.get(), (menu, inventory, title) -> new BigSharedInventoryScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_1.get(), (menu, inventory, title) -> new SharedInventoryScreen1(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_2.get(), (menu, inventory, title) -> new SharedInventoryScreen2(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_3.get(), (menu, inventory, title) -> new SharedInventoryScreen3(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_4.get(), (menu, inventory, title) -> new SharedInventoryScreen4(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_5.get(), (menu, inventory, title) -> new SharedInventoryScreen5(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_6.get(), (menu, inventory, title) -> new SharedInventoryScreen6(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.SHARED_INVENTORY_MENU_7.get(), (menu, inventory, title) -> new SharedInventoryScreen7(menu, inventory, title));
                MenuScreens.m_96206_(ModMenus.COLLECTION_BOX_MENU_10K.get(), (menu, inventory, title) -> new CollectionBoxScreen10k(menu, inventory, title));
                // The last five menu types come from ModContainers rather than ModMenus. Both
                // registers are bound in the constructor, which is what lets get() succeed here.
                MenuScreens.m_96206_(ModContainers.BATTERY_CONTAINER.get(), (menu, inventory, title) -> new BatteryScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModContainers.NETWORK_STORAGE_CONTAINER.get(), (menu, inventory, title) -> new NetworkStorageScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModContainers.NETWORK_INPUT_CONTAINER.get(), (menu, inventory, title) -> new NetworkInputScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModContainers.NETWORK_OUTPUT_CONTAINER.get(), (menu, inventory, title) -> new NetworkOutputScreen(menu, inventory, title));
                MenuScreens.m_96206_(ModContainers.ENERGY_GENERATOR_CONTAINER.get(), (menu, inventory, title) -> new EnergyGeneratorScreen(menu, inventory, title));
            }
        });
    }

    /**
     * Fires on every server start, including each world opened in single player, so this body can
     * run more than once per process.
     */
    private void onServerStarting(ServerStartingEvent event) {
        fakePermissions.add("complexify.networkstorage.1");
        fakePermissions.add("complexify.networkstorage.2");

        try {
            // Database.getInstance may return null. In that case only createTable is skipped, and
            // Operations.getInstance still receives db.
            Database db = Database.getInstance(Configuration.DB_HOST, Configuration.DB_NAME, Configuration.DB_USERNAME, Configuration.DB_PASSWORD);
            if (db != null) {
                Complexify.LOGGER.info("Instance de db créée");
                db.createTable();
            }
            Operations.getInstance(db);
        } catch (SQLException e) {
            Complexify.LOGGER.error("Erreur lors de la connexion à la base de données", e);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        SharedInventoryCommand.register(event.getDispatcher());
    }

    /**
     * Returns whatever server Forge is tracking at the moment, which is null when no server is
     * running, so callers must check.
     */
    public static MinecraftServer getServerInstance() {
        return ServerLifecycleHooks.getCurrentServer();
    }

    /**
     * Hands out the live set itself rather than a copy.
     */
    public static Set<String> getFakePermissions() {
        return fakePermissions;
    }
}
