/*
 * The 10K collection box block creates a CollectionBoxEntity10K, ticks it on the server through
 * AbstractMachineBlock, and turns the box into a dropped item when a player breaks it.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CollectionBoxBlock10K extends AbstractMachineBlock {

    /**
     * Properties come from the caller, unlike the battery and generator blocks, which set their
     * own.
     */
    public CollectionBoxBlock10K(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CollectionBoxEntity10K(pos, state);
    }

    @Override
    protected void tick(BlockEntity blockEntity) {
        if (blockEntity instanceof CollectionBoxEntity10K box) {
            box.tick();
        }
    }

    // Cassée, la box lâche l'item qui garde son modèle et son contenu (BlockPlaceListener le recharge à la pose)
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Server side only, and only when a CollectionBoxEntity10K is at pos; the stack from
        // toItemStack drops at that position before super runs, and any other block entity drops
        // nothing here.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof CollectionBoxEntity10K box) {
            Block.m_49840_(level, pos, box.toItemStack());
        }
        super.m_5707_(level, pos, state, player);
    }
}
