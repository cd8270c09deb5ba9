// Stand-in for the game's PlayerList (the game is not available here).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    @Nullable
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_142081_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The game returns its live player list; this stub returns a copy.
     */
    public List<ServerPlayer> m_11314_() {
        return new ArrayList<>(players);
    }

    public void add(ServerPlayer player) {
        players.add(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
    }
}
