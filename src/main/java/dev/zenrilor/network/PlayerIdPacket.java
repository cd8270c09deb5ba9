/*
 * Carries a player id and an inventory number, and on handling sends a NetworkStorageOpenPacket
 * for that inventory to the server.
 */
package dev.zenrilor.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PlayerIdPacket {
    private final String playerId;
    private final int inventoryNumber;

    public PlayerIdPacket(String playerId, int inventoryNumber) {
        this.playerId = playerId;
        this.inventoryNumber = inventoryNumber;
    }

    public static void encode(PlayerIdPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130070_(msg.playerId);
        buffer.writeInt(msg.inventoryNumber);
    }

    public static PlayerIdPacket decode(FriendlyByteBuf buffer) {
        return new PlayerIdPacket(
                buffer.m_130136_(Short.MAX_VALUE),
                buffer.readInt()
        );
    }

    public static void handle(PlayerIdPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Because the reply goes out with sendToServer, this handler relays the request from the
        // receiving side back to the server.
        context.enqueueWork(() -> {
            // Numbers 1 through 7 each forward the same id with a fixed size of 81 and the same
            // number, so 3 sends (id, 81, 3). Any other number matches no case and sends nothing,
            // yet the packet is still marked handled.
            switch (message.inventoryNumber) {
                case 1 ->
                        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 1));
                case 2 ->
                        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 2));
                case 3 ->
                        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 3));
                case 4 ->
                        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 4));
                case 5 ->
                        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 5));
                case 6 ->
                        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 6));
        case 7 ->
                NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(message.playerId, 81, 7));
            }


        });
        context.setPacketHandled(true);
    }
}
