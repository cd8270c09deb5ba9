/*
 * Fifth-tier generator block, built like the other tiers on AbstractGeneratorBlock, whose only own
 * code creates a T5GeneratorBlockEntity.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.T5GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class T5GeneratorBlock extends AbstractGeneratorBlock {

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new T5GeneratorBlockEntity(pos, state);
    }
}
