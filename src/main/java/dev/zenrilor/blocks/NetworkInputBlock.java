/*
 * Network input block: it creates a NetworkInputBlockEntity, ticks it on the server, opens its
 * menu through AbstractMachineBlock, and records the placing player as owner.
 */
package dev.zenrilor.blocks;

import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NetworkInputBlock extends AbstractMachineBlock {

    public NetworkInputBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NetworkInputBlockEntity(pos, state);
    }

    @Override
    protected void tick(BlockEntity blockEntity) {
        if (blockEntity instanceof NetworkInputBlockEntity networkInputTE) {
            // tick can throw a checked ClassNotFoundException; it is printed and swallowed, so the
            // ticker stays in place and the next tick simply tries again.
            try {
                networkInputTE.tick();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    // Le joueur qui pose le bloc en devient le propriétaire : c'est son stockage réseau qui sert
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // super runs first; the owner is then set only on the server, and only when the placer is
        // a Player and the block entity is a NetworkInputBlockEntity, so a null or non-player
        // placer leaves no owner set here.
        if (!level.f_46443_ && placer instanceof Player player && level.m_7702_(pos) instanceof NetworkInputBlockEntity networkInputTE) {
            networkInputTE.setOwnerUUID(player.m_142081_());
        }
    }
}
