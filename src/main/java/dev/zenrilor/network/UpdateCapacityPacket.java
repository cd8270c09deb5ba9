package dev.zenrilor.network;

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
            if (ctx.get().getSender() != null) {
                Level level = ctx.get().getSender().f_19853_;
                BlockEntity te = level.m_7702_(pkt.pos);
                if (te instanceof CollectionBoxEntity10K boxEntity) {
                    if (boxEntity.getStoredAmount() <= pkt.newCapacity) {
                        boxEntity.setCapacity(pkt.newCapacity);
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
