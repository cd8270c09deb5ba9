/*
 * Carries a block position, an active flag and a channel number from a player, and applies the
 * flag and channel to a NetworkInputBlockEntity. The buffer constructor reads the fields in the
 * order encode writes them. handle queues its work and applies the values only when there is a
 * sender, m_46749_ accepts the position, the channel rule holds, and the sender's f_36096_ is a
 * NetworkInputContainer for that same block entity.
 */
package dev.zenrilor.network;

import dev.zenrilor.blocks.containers.NetworkInputContainer;
import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UpdateNetworkInputPacket {
    private final BlockPos pos;
    private final boolean isActive;
    private final int channel;

    public UpdateNetworkInputPacket(BlockPos pos, boolean isActive, int channel) {
        this.pos = pos;
        this.isActive = isActive;
        this.channel = channel;
    }

    /**
     * Fields are read as position, flag, channel; this order must stay in step with encode.
     */
    public UpdateNetworkInputPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.isActive = buffer.readBoolean();
        this.channel = buffer.readInt();
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130064_(this.pos);
        buffer.writeBoolean(this.isActive);
        buffer.writeInt(this.channel);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        contextSupplier.get().enqueueWork(() -> {
            // getSender() returns null when the packet did not come from a player, so such packets
            // are ignored.
            if (contextSupplier.get().getSender() == null) return;
            if (!contextSupplier.get().getSender().f_19853_.m_46749_(this.pos)) return;
            // Seulement depuis le menu de ce bloc ouvert par le joueur, et actif sur les canaux 1 et 2 comme l'écran
            if (this.isActive && this.channel != 1 && this.channel != 2) return;
            // The == test compares instances, so a menu open on a different input block does not
            // match and nothing is changed.
            if (contextSupplier.get().getSender().f_19853_.m_7702_(this.pos) instanceof NetworkInputBlockEntity blockEntity
                    && contextSupplier.get().getSender().f_36096_ instanceof NetworkInputContainer menu && menu.getNetworkInput() == blockEntity) {
                blockEntity.setActive(this.isActive);
                blockEntity.setChannel(this.channel);
            }
        });
        contextSupplier.get().setPacketHandled(true);
    }
}
