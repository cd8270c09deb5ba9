/*
 * Battery block: on the server, the ticker inherited from AbstractMachineBlock calls tick here,
 * which runs BatteryBlockEntity.tick, and using the block opens the battery's menu when its block
 * entity is a MenuProvider.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.BatteryBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public class BatteryBlock extends AbstractMachineBlock {

    public BatteryBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BatteryBlockEntity(pos, state);
    }

    @Override
    protected void tick(BlockEntity blockEntity) {
        // Any other block entity found at this position is skipped.
        if (blockEntity instanceof BatteryBlockEntity battery) {
            battery.tick();
        }
    }
}
