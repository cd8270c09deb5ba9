package dev.zenrilor.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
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

/**
 * What the machine blocks share: a server ticker that ticks their block entity and, used by a
 * player on the server, the block entity's menu opened with the block's position (which the menu
 * types read from the extra data).
 */
public abstract class AbstractMachineBlock extends Block implements EntityBlock {

    protected AbstractMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Le tick du bloc entité de ce bloc
    protected abstract void tick(BlockEntity blockEntity);

    // Le tick ne tourne que côté serveur
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : (lvl, pos, blockState, blockEntity) -> tick(blockEntity);
    }

    // Ouvre le menu du bloc entité ; la position part avec l'ouverture
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MenuProvider provider) {
            NetworkHooks.openGui((ServerPlayer) player, provider, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
