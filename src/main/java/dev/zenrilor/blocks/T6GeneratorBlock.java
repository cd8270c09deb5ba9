/*
 * Sixth-tier generator block: it creates a T6GeneratorBlockEntity, and AbstractGeneratorBlock
 * gives it its properties, server ticking and menu opening.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.T6GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class T6GeneratorBlock extends AbstractGeneratorBlock {

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new T6GeneratorBlockEntity(pos, state);
    }
}
