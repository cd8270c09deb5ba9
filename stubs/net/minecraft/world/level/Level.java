// Stand-in for the game's Level (the game is not available here): block states and block
// entities by position, their tickers, and what dropped.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import standin.Out;

public abstract class Level {
    public final boolean f_46443_;
    /** Stand-in: the stacks that dropped in this world, in order. */
    public final List<ItemStack> drops = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * setBlock: the same state changes nothing; another one removes the old block entity and,
     * for an entity block, creates the new one with its ticker.
     */
    @SuppressWarnings("unchecked")
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_8055_(pos) == state) {
            return false;
        }
        BlockEntity old = blockEntities.remove(pos);
        tickers.remove(pos);
        if (old != null) {
            old.m_7651_();
        }
        if (state.m_60795_()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.m_142339_(this);
                blockEntities.put(pos, blockEntity);
                BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) blockEntity.m_58903_());
                if (ticker != null) {
                    tickers.put(pos, ticker);
                }
            }
        }
        m_7260_(pos, state, state, flags);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    /** sendBlockUpdated: a server level tells its players' clients. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public LevelChunk m_46745_(BlockPos pos) {
        return new LevelChunk(this, pos);
    }

    public boolean m_46749_(BlockPos pos) {
        return true;
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Out.print("[sound] " + sound + " (" + source.name().toLowerCase() + ") at " + (int) x + " " + (int) y + " " + (int) z);
    }

    /** Stand-in: the positions that hold a block, in no order. */
    public Iterable<BlockPos> blockPositions() {
        return new ArrayList<>(states.keySet());
    }

    /** Stand-in: one tick of every block entity ticker. */
    public void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> entry : new ArrayList<>(tickers.entrySet())) {
            BlockEntity blockEntity = blockEntities.get(entry.getKey());
            if (blockEntity != null && !blockEntity.m_58901_()) {
                entry.getValue().m_155252_(this, entry.getKey(), blockEntity.m_58900_(), blockEntity);
            }
        }
    }
}
