/*
 * Keeps serialized inventory strings in memory, keyed by player id, then inventory number, then
 * inventory size. There is one instance for the whole process, created lazily through the holder
 * class. addPlayer creates empty maps for numbers 1 to 7, and addInventoryData creates any missing
 * level itself.
 */
package dev.zenrilor.database;

import java.util.concurrent.ConcurrentHashMap;

public class Cache {

    private final ConcurrentHashMap<String, ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>>> NSInventoryCache = new ConcurrentHashMap<>();


    private Cache() {
    }

    public void addPlayer(String playerId) {
        NSInventoryCache.putIfAbsent(playerId, new ConcurrentHashMap<>());
        addInventoryNumber(playerId);
    }

    private void addInventoryNumber(String playerId) {
        // putIfAbsent keeps data that is already cached when addPlayer runs again for the same
        // player.
        for (int i = 1; i <= 7; i++) {
            NSInventoryCache.get(playerId).putIfAbsent(i, new ConcurrentHashMap<>());
        }
    }

    public void removePlayer(String playerId) {
        NSInventoryCache.remove(playerId);
    }

    public void addInventoryData(String playerId, int inventorySize, String inventoryData, int inventoryNumber) {
        NSInventoryCache
                .computeIfAbsent(playerId, id -> new ConcurrentHashMap<>())
                .computeIfAbsent(inventoryNumber, nbr -> new ConcurrentHashMap<>())
                .put(inventorySize, inventoryData);
    }

    /**
     * inventorySize is not used here: the whole number entry is dropped, together with the data
     * cached under every size.
     */
    public void removeInventoryData(String playerId, int inventorySize, int inventoryNumber) {
        ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>> inventoryMap = NSInventoryCache.get(playerId);
        if (inventoryMap != null) {
            inventoryMap.remove(inventoryNumber);
        }
    }

    public String getInventoryData(String playerId, int inventorySize, int inventoryNumber) {
        ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>> inventoryMap = NSInventoryCache.get(playerId);
        return inventoryMap != null && inventoryMap.get(inventoryNumber) != null ? inventoryMap.get(inventoryNumber).get(inventorySize) : null;

    }

    public void updateInventoryData(String playerId, int inventorySize, String inventoryData, int inventoryNumber) {
        // For an unknown player or number this does nothing, and replace only changes a size entry
        // that already exists; it never adds one.
        ConcurrentHashMap<Integer, String> inventoryMap = NSInventoryCache.getOrDefault(playerId, new ConcurrentHashMap<>()).get(inventoryNumber);
        if (inventoryMap != null) {
            inventoryMap.replace(inventorySize, inventoryData);
        }
    }

    public ConcurrentHashMap<String, ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>>> getCache() {
        // Only the outer map is new; the per-player maps inside are the live ones.
        return new ConcurrentHashMap<>(NSInventoryCache);
    }

    private static class Holder {
        private static final Cache INSTANCE = new Cache();
    }

    public static Cache getInstance() {
        // Le holder est chargé la première fois que cette méthode est appelée
        return Cache.Holder.INSTANCE;
    }
}
