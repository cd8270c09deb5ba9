/*
 * Loads numbered storage inventories for each player from a database as NBT text, opens them in a
 * menu, and writes them back. A static block creates the shared `database` and `operations` once.
 * Opening runs on a dedicated server only and goes in this order: close any menu already open,
 * load the handler, register it in `openStorageInventories`, open the GUI, then mark the inventory
 * open in `InventoryStateManager`. `getNetworkStorageFor` and `closeNetworkStorageInventory` read
 * and clear that registry. Separate `*DB` methods read and write through `Database` directly
 * instead of `Operations`.
 */
package dev.zenrilor.blocks.entities.utils;

import dev.zenrilor.Complexify;
import dev.zenrilor.database.Database;
import dev.zenrilor.database.Operations;
import dev.zenrilor.provider.SharedInventoryProvider;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class NetworkStorageHandler {

    /**
     * Shared by every method; both are set only by the static block below.
     */
    private static Database database;
    private static Operations operations;

    static {

        try {
            database = Database.getInstance("0","0","0","0");
            operations = Operations.getInstance(database);
        } catch (SQLException | ClassNotFoundException e) {
            e.printStackTrace();
            // Wrapping the failure makes class initialisation fail, so later uses of this class
            // throw `NoClassDefFoundError` instead of running with null fields.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Maps a player UUID to an inner map from inventory number to handler. The inner map is
     * created on first use, so reopening the same number replaces the earlier handler.
     */
    private static final ConcurrentHashMap<UUID, ConcurrentHashMap<Integer, ItemStackHandler>> openStorageInventories = new ConcurrentHashMap<>();

    public static void openNetworkStorageInventory(String playerId, int inventorySize, int inventoryNumber) {
        // The menu shows every slot, because `menuSize` equals `inventorySize`.
        openNetworkStorageInventory(playerId, inventorySize, inventoryNumber, inventorySize);
    }

    // menuSize : le nombre de cases montrées, 54 pour /inv54 qui montre le début du stockage 1
    public static void openNetworkStorageInventory(String playerId, int inventorySize, int inventoryNumber, int menuSize) {
        // On an integrated (single-player) server, `dist` is `CLIENT`, so nothing is opened there.
        if (FMLEnvironment.dist != Dist.DEDICATED_SERVER) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }

        Complexify.LOGGER.warn("openNetworkStorageInventory après check Thread : " + playerId);

        UUID playerUUID = UUID.fromString(playerId);
        MinecraftServer server = Complexify.getServerInstance();
        ServerPlayer player = server.m_6846_().m_11259_(playerUUID);

        player.m_6352_(new TextComponent("Ouverture de votre stockage réseau..."), playerUUID);

        // Le menu déjà ouvert est fermé, et donc sauvegardé, avant de charger l'inventaire à montrer
        if (player.f_36096_ != player.f_36095_) {
            player.m_6915_();
        }

        // Going through `UUID` makes the id string canonical (lowercase) before it reaches the
        // database.
        ItemStackHandler inventory = loadNetworkStorageInventory(playerUUID.toString(), inventorySize, inventoryNumber);
        if (inventory == null) {
            // Rien n'est ouvert, pour qu'aucune sauvegarde n'écrase ce qui est stocké
            player.m_6352_(new TextComponent("Impossible de charger votre stockage réseau"), playerUUID);
            return;
        }

        // Registered before the menu opens, so `getNetworkStorageFor` finds it for as long as it
        // stays open.
        openStorageInventories.computeIfAbsent(playerUUID, k -> new ConcurrentHashMap<>()).put(inventoryNumber, inventory);

        // The extra data sent with the open request carries the handler's slot count, not
        // `menuSize`.
        NetworkHooks.openGui(player, new SharedInventoryProvider(inventory, menuSize, inventoryNumber), buffer -> {
            buffer.writeInt(inventory.getSlots());
        });

        InventoryStateManager.setInventoryOpen(playerUUID, inventoryNumber, true);
    }

    public static ItemStackHandler getNetworkStorageFor(UUID playerUUID, int inventoryNumber) {
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            // Returns only what `openNetworkStorageInventory` registered; the client side always
            // gets null.
            return openStorageInventories.get(playerUUID).get(inventoryNumber);
        } else {
            return null;
        }
    }

    public static void closeNetworkStorageInventory(UUID playerUUID, int inventoryNumber) {
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            // `computeIfAbsent` gives a player with no entry an empty map, so the remove has a map
            // to act on.
            openStorageInventories.computeIfAbsent(playerUUID, k -> new ConcurrentHashMap<>()).remove(inventoryNumber);
        }
    }

    /**
     * A null result means the read failed, and `openNetworkStorageInventory` then opens nothing.
     * An empty tag leaves `inventorySize` empty slots. A saved tag with a `Size` entry makes
     * `deserializeNBT` resize the handler to that size.
     */
    public static ItemStackHandler loadNetworkStorageInventory(String playerId, int inventorySize, int inventoryNumber){
        CompoundTag savedData = loadPlayerInventory(playerId, inventorySize, inventoryNumber);
        ItemStackHandler inventory = new ItemStackHandler(inventorySize);
        if (savedData != null) {
            inventory.deserializeNBT(savedData);
        } else {
            return null;
        }
        return inventory;
    }

    // null quand l'inventaire n'a pu être lu ; une ligne encore jamais sauvegardée ('') est vide
    private static CompoundTag loadPlayerInventory(String playerId, int inventorySize, int inventoryNumber) {
        try {
            String inventoryData = operations.getInventoryData(playerId, inventorySize, inventoryNumber);
            // Deserialising into this local handler means a tag that makes `deserializeNBT` throw
            // is caught below and gives null.
            ItemStackHandler inventory = new ItemStackHandler(inventorySize);
            if ("".equals(inventoryData)) {
                return new CompoundTag();
            }
            if (inventoryData != null) {
                CompoundTag nbt = TagParser.m_129359_(inventoryData);
                inventory.deserializeNBT(nbt);
                return nbt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void savePlayerInventory(String playerId, ItemStackHandler inventory, int inventorySize, int inventoryNumber) throws ClassNotFoundException {

        try{
            // `toString` gives the SNBT text that `TagParser` reads back in `loadPlayerInventory`.
            CompoundTag nbt = inventory.serializeNBT();
            String inventoryData = nbt.toString();
            operations.updateInventory(playerId, inventoryNumber, inventorySize, inventoryData, false, true);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike `loadPlayerInventory`, both a null row and a failure return an empty tag, so the
     * caller cannot tell them apart.
     */
    private static CompoundTag loadPlayerInventoryDB(String playerId, int inventorySize, int inventoryNumber) {

        try {
            String inventoryData = database.loadInventory(playerId, inventorySize, inventoryNumber);
            ItemStackHandler inventory = new ItemStackHandler(inventorySize);
            if (inventoryData != null) {
                CompoundTag nbt = TagParser.m_129359_(inventoryData);
                inventory.deserializeNBT(nbt);
                return nbt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new CompoundTag();
    }

    /**
     * Here the data string comes before the size, unlike the `updateInventory` call. Only
     * `SQLException` is caught; other exceptions reach the caller.
     */
    public static void savePlayerInventoryDB(String playerId, ItemStackHandler inventory, int inventorySize, int inventoryNumber) throws ClassNotFoundException {
        try {
            CompoundTag nbt = inventory.serializeNBT();
            String inventoryData = nbt.toString();
            database.saveInventory(playerId, inventoryData, inventorySize, inventoryNumber);
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
