/*
 * Pushes a collection box's stored amount and capacity from the server to the client's copy of the
 * block entity at a given position.
 */
package dev.zenrilor.network;

import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SyncCollectionBoxPacket {
    private final BlockPos pos;
    private final int storedAmount;
    private final int capacity;

    public SyncCollectionBoxPacket(BlockPos pos, int storedAmount, int capacity) {
        this.pos = pos;
        this.storedAmount = storedAmount;
        this.capacity = capacity;
    }

    public static void encode(SyncCollectionBoxPacket packet, FriendlyByteBuf buf) {
        buf.m_130064_(packet.pos);
        buf.writeInt(packet.storedAmount);
        buf.writeInt(packet.capacity);
    }


    /**
     * Reads the position, then the stored amount, then the capacity, matching encode's order.
     */
    public static SyncCollectionBoxPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int storedAmount = buf.readInt();
        int capacity = buf.readInt();
        return new SyncCollectionBoxPacket(pos, storedAmount, capacity);
    }

    public static void handle(SyncCollectionBoxPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // With no client level loaded there is nothing to update, so the values are dropped.
            if (mc.f_91073_ != null) {
                BlockEntity blockEntity = mc.f_91073_.m_7702_(packet.pos);
                // If the client holds anything other than a CollectionBoxEntity10K at that
                // position, the values are ignored.
                if (blockEntity instanceof CollectionBoxEntity10K box) {
                    box.setStoredAmount(packet.storedAmount);
                    box.setCapacity(packet.capacity);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
