/*
 * Sends a battery's active and output-mode flags for a position. On handling it applies them to
 * the battery behind the sender's open BatteryMenu.
 */
package dev.zenrilor.network;

import dev.zenrilor.blocks.containers.BatteryMenu;
import dev.zenrilor.blocks.entities.BatteryBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UpdateBatteryPacket {
    private final BlockPos pos;
    private final boolean isActive;
    private final boolean isOutputMode;

    public UpdateBatteryPacket(BlockPos pos, boolean isActive, boolean isOutputMode) {
        this.pos = pos;
        this.isActive = isActive;
        this.isOutputMode = isOutputMode;
    }

    /**
     * Decoding constructor; it reads the position and then both booleans in the order encode
     * writes them.
     */
    public UpdateBatteryPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.isActive = buffer.readBoolean();
        this.isOutputMode = buffer.readBoolean();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.writeBoolean(isActive);
        buffer.writeBoolean(isOutputMode);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            // Only packets with a sending player are applied; otherwise the queued work returns
            // without changes.
            if( contextSupplier.get().getSender() == null) {
                return;
            }
            // La batterie du menu que le joueur a ouvert, si c'est celle de cette position
            BatteryBlockEntity blockEntity = contextSupplier.get().getSender().f_36096_ instanceof BatteryMenu menu && menu.getBattery().m_58899_().equals(pos) ? menu.getBattery() : null;
            // If the open menu's battery sits at a different position, the result is null, so the
            // flags change only for the battery the player currently has open.
            if (blockEntity != null) {
                blockEntity.setActive(isActive);
                blockEntity.setOutputMode(isOutputMode);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
