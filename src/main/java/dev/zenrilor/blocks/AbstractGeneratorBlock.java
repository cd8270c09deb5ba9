package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * What the six generator blocks share: the properties, the server ticker and the menu. Each tier
 * only says which block entity it creates.
 */
public abstract class AbstractGeneratorBlock extends Block implements EntityBlock {

    protected AbstractGeneratorBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F));
    }

    // Le tick ne tourne que côté serveur
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_) {
            return null;
        }
        return (lvl, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof AbstractGeneratorBlockEntity generator) {
                generator.tick();
            }
        };
    }

    // Ouvre le menu du générateur ; la position part avec l'ouverture pour ENERGY_GENERATOR_CONTAINER
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof AbstractGeneratorBlockEntity generator) {
            NetworkHooks.openGui((ServerPlayer) player, generator, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
