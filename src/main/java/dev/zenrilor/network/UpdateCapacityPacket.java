/*
 * Requests a new capacity for the collection box at a position. On handling it applies the value
 * only after the sender's open menu and the value pass checks.
 */
package dev.zenrilor.network;

import dev.zenrilor.blocks.containers.CollectionBoxContainer10K;
import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateCapacityPacket {
    private final BlockPos pos;
    private final int newCapacity;

    public UpdateCapacityPacket(BlockPos pos, int newCapacity) {
        this.pos = pos;
        this.newCapacity = newCapacity;
    }

    public static void encode(UpdateCapacityPacket pkt, FriendlyByteBuf buf) {
        buf.m_130064_(pkt.pos);
        buf.writeInt(pkt.newCapacity);
    }

    public static UpdateCapacityPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int newCapacity = buf.readInt();
        return new UpdateCapacityPacket(pos, newCapacity);
    }

    public static void handle(UpdateCapacityPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // A sender is required, since the level searched is the sending player's own.
            if (ctx.get().getSender() != null) {
                Level level = ctx.get().getSender().f_19853_;
                BlockEntity te = level.m_7702_(pkt.pos);
                // Seulement depuis le menu de cette box ouvert par le joueur, de 1 à ce que ses slots tiennent
                if (te instanceof CollectionBoxEntity10K boxEntity && ctx.get().getSender().f_36096_ instanceof CollectionBoxContainer10K menu && menu.getTileEntity() == boxEntity) {
                    // The new capacity must be at least the stored amount and at least 1, and at
                    // most (INVENTORY_SIZE - 1) × 64. For example, with 500 stored, 400 is refused
                    // and 600 is accepted if under that ceiling. Refused values are dropped with
                    // no reply.
                    if (boxEntity.getStoredAmount() <= pkt.newCapacity && pkt.newCapacity >= 1 && pkt.newCapacity <= (CollectionBoxEntity10K.INVENTORY_SIZE - 1) * 64) {
                        boxEntity.setCapacity(pkt.newCapacity);
                    }
                }
            }
        });
        // Marked handled at once, while the checks happen later in the queued work.
        ctx.get().setPacketHandled(true);
    }
}
