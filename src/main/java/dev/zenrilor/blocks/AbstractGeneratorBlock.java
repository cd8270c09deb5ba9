package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * What the six generator blocks share: the properties and the ticker. Each tier only says which
 * block entity it creates.
 */
public abstract class AbstractGeneratorBlock extends AbstractMachineBlock {

    protected AbstractGeneratorBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F));
    }

    @Override
    protected void tick(BlockEntity blockEntity) {
        if (blockEntity instanceof AbstractGeneratorBlockEntity generator) {
            generator.tick();
        }
    }
}
