// Stand-in for the game's LevelChunk (the game is not available here).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelChunk {
    private final Level level;
    private final BlockPos pos;

    public LevelChunk(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level m_62953_() {
        return level;
    }

    public BlockPos pos() {
        return pos;
    }
}
