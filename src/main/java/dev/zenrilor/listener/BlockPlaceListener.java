package dev.zenrilor.listener;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;
import dev.zenrilor.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BlockPlaceListener {
    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        Level world = (Level) event.getWorld(); // Récupère le monde
        BlockPos pos = event.getPos();
        Entity entity = event.getEntity();

        // Vérifier si l'entité qui place est un joueur
        if (!(entity instanceof Player player)) return;

        // Vérifier si c'est bien le bloc que tu veux gérer
        if (world.m_8055_(pos).m_60734_() == ModBlocks.COLLECTION_BOX_10K.get()) {
            // Récupère l'ItemStack que le joueur tenait : la box en main principale, sinon en main secondaire
            ItemStack usedItem = player.m_21205_().m_41720_() == ModBlocks.COLLECTION_BOX_10K_ITEM.get() ? player.m_21205_() : player.m_21206_();

            if (usedItem.m_41782_()) {
                CompoundTag tag = usedItem.m_41783_();

                // Récupère la TileEntity correspondante
                BlockEntity tileEntity = world.m_7702_(pos);
                if (tileEntity instanceof CollectionBoxEntity10K box) {
                    box.m_142466_(tag); // Charge les données stockées dans l'item
                    box.m_6596_();
                    box.syncToClient();

                    Complexify.LOGGER.info("[EVENT] Box placée avec Stored: " + box.getStoredAmount() + " | Model: " + box.getModel());
                }
            }
        }
    }

}
