/*
 * Keeps an in-memory set of UUIDs that `setPlayerOnline` adds or removes, and `isPlayerOnline`
 * checks whether a UUID is in it; the set is static and shared by all callers.
 */
package dev.zenrilor.blocks.entities.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class OnlinePlayerManager {
    private static final Set<UUID> onlinePlayers = new HashSet<>();

    public static boolean isPlayerOnline(UUID playerUUID) {
        return onlinePlayers.contains(playerUUID);
    }

    public static void setPlayerOnline(UUID playerUUID, boolean isOnline) {
        if (isOnline) {
            onlinePlayers.add(playerUUID);
        } else {
            onlinePlayers.remove(playerUUID);
        }
    }
}
