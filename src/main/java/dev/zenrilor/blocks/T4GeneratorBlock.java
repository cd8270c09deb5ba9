/*
 * Fourth-tier generator block; only the block entity differs, a T4GeneratorBlockEntity, while
 * AbstractGeneratorBlock supplies properties, ticking and menu opening.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.T4GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class T4GeneratorBlock extends AbstractGeneratorBlock {

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new T4GeneratorBlockEntity(pos, state);
    }
}
