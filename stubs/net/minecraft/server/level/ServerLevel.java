// Stand-in for the game's ServerLevel (the game is not available here).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_142572_() {
        return server;
    }

    /** Each player's client learns the block, and the block entity's update packet if it has one. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.connection != null) {
                player.connection.sendBlock(pos, false);
            }
        }
    }
}
