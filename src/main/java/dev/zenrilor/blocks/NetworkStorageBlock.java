/*
 * Network storage block: using it sends the player a PlayerIdPacket, after which the client's
 * reply opens network storage 1. It extends Block directly, so it gets neither
 * AbstractMachineBlock's server ticker nor its menu opening.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.NetworkStorageBlockEntity;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.PlayerIdPacket;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.PacketDistributor;

public class NetworkStorageBlock extends Block implements EntityBlock {

    public NetworkStorageBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(2.0F));
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The block entity is created here, but this class neither ticks it nor opens a menu for
        // it.
        return new NetworkStorageBlockEntity(pos, state);
    }

    // Envoie au joueur son UUID avec l'inventaire 1 : le client répond par NetworkStorageOpenPacket,
    // qui ouvre le stockage réseau côté serveur
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            // The cast holds because this branch runs only on the server, where the using player
            // is a ServerPlayer.
            ServerPlayer serverPlayer = (ServerPlayer) player;
            // PacketDistributor.PLAYER targets only this player; the packet carries the UUID as a
            // string and the inventory number 1.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new PlayerIdPacket(serverPlayer.m_142081_().toString(), 1));
        }
        // Same result call as AbstractMachineBlock, chosen by the client-side flag.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
