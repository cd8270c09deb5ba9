package dev.zenrilor.database;

import dev.zenrilor.blocks.entities.utils.InventoryStateManager;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Operations {
    private static Operations instance; // L'instance unique de la classe Operations
    private final Database database;
    private final Cache cache;

    // Constructeur privé pour empêcher l'instanciation directe
    private Operations(Database database) {
        this.database = database;
        this.cache = Cache.getInstance();
    }

    /**
     * The first Database passed is kept, and later arguments are ignored.
     */
    public static synchronized Operations getInstance(Database database) {
        if (instance == null) {
            instance = new Operations(database);
        }
        return instance;
    }

    /**
     * The cache entry is created first and stays even if the database check fails.
     */
    public void addPlayer(String playerId) {
        cache.addPlayer(playerId);
        try {
            database.checkPlayer(playerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a cache miss, only the requested number's row is cached, under the requested size: the
     * other numbers may hold unsaved changes in the cache. Returns null if the database call fails.
     */
    public String getInventoryData(String playerId, int inventorySize, int inventoryNumber) {
        String inventoryData = cache.getInventoryData(playerId, inventorySize, inventoryNumber);
        if (inventoryData == null) {
            try {
                inventoryData = database.loadInventory(playerId, inventorySize, inventoryNumber);
                if (inventoryData != null) {
                    cache.addInventoryData(playerId, inventorySize, inventoryData, inventoryNumber);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return inventoryData;
    }

    /**
     * The two flags let callers write the cache only, the database only, both, or neither.
     */
    public void updateInventory(String playerId, int inventoryNumber, int inventorySize, String inventoryData, boolean dbSave, boolean updateCache) {
        if (updateCache) {
            cache.addInventoryData(playerId, inventorySize, inventoryData, inventoryNumber);
        }
        if (dbSave) {
            try {
                database.saveInventory(playerId, inventoryData, inventorySize, inventoryNumber);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The player's cached inventories are written to the database first, so data written with
     * dbSave false is kept. Other players' entries wait for the periodic flush.
     */
    public void removePlayer(String playerId) {
        ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>> playerInventories = cache.getCache().get(playerId);
        if (playerInventories != null) {
            flushPlayer(playerId, playerInventories);
        }
        cache.removePlayer(playerId);
    }

    /**
     * Iterates a shallow snapshot and skips inventory numbers that InventoryStateManager reports
     * open. Each key must be a UUID string, or UUID.fromString throws and ends the flush.
     * saveInventory ignores size, so several sizes under one number overwrite the same row and the
     * last one iterated wins.
     */
    public void flushCache() {
        ConcurrentHashMap<String, ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>>> fullCache = cache.getCache();
        for (Map.Entry<String, ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>>> playerEntry : fullCache.entrySet()) {
            flushPlayer(playerEntry.getKey(), playerEntry.getValue());
        }
    }

    // Writes one player's cached inventories that are not open, as flushCache does for each player
    private void flushPlayer(String playerId, ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>> playerInventories) {
        UUID playerUUID = UUID.fromString(playerId);
        for (Map.Entry<Integer, ConcurrentHashMap<Integer, String>> playerInventory : playerInventories.entrySet()) {
            int inventoryNumber = playerInventory.getKey();
            if (InventoryStateManager.isInventoryOpen(playerUUID, inventoryNumber)) {
                continue;
            } else {
                ConcurrentHashMap<Integer, String> inventories = playerInventory.getValue();
                for (Map.Entry<Integer, String> invEntry : inventories.entrySet()) {  // Iterate over the inventories for the current playerInventory
                    int inventorySize = invEntry.getKey();
                    String inventoryData = invEntry.getValue();
                    try {
                        database.saveInventory(playerId, inventoryData, inventorySize, inventoryNumber);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    // Writes every cached inventory that is not currently open back to the database.
    public void updateDatabase() {
        flushCache();
    }
}
