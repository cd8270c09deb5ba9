package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;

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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class CollectionBoxBlock10K extends Block implements EntityBlock {

    public CollectionBoxBlock10K(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CollectionBoxEntity10K(pos, state);
    }

    // Le tick ne tourne que côté serveur
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        if (level.f_46443_) {
            return null;
        }
        return (lvl, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof CollectionBoxEntity10K box) {
                box.tick();
            }
        };
    }

    // Ouvre le menu de la box ; la position part avec l'ouverture pour COLLECTION_BOX_MENU_10K
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof CollectionBoxEntity10K box) {
            NetworkHooks.openGui((ServerPlayer) player, box, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    // Cassée, la box lâche l'item qui garde son modèle et son contenu (BlockPlaceListener le recharge à la pose)
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof CollectionBoxEntity10K box) {
            Block.m_49840_(level, pos, box.toItemStack());
        }
        super.m_5707_(level, pos, state, player);
    }
}
