/*
 * Tracks, per player UUID, which single numbered inventory is open, in a static concurrent map
 * shared by all callers.
 */
package dev.zenrilor.blocks.entities.utils;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class InventoryStateManager {
    private static final ConcurrentHashMap<UUID, Integer> openInventories = new ConcurrentHashMap<>();

    public static boolean isInventoryOpen(UUID playerUUID, int inventoryNumber) {
        return openInventories.containsKey(playerUUID) && openInventories.get(playerUUID) == inventoryNumber;
    }

    public static void setInventoryOpen(UUID playerUUID, int inventoryNumber, boolean isOpen) {
        if (isOpen) {
            openInventories.put(playerUUID, inventoryNumber);
        } else {
            // Removes only if the stored number matches: open 3 then close 5 leaves 3 recorded.
            openInventories.remove(playerUUID, inventoryNumber);
        }
    }
}
