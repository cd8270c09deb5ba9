/*
 * Carries a player id string plus an inventory size and number, and on handling passes all three
 * to NetworkStorageHandler.openNetworkStorageInventory.
 */
package dev.zenrilor.network;

import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class NetworkStorageOpenPacket {
    private final String playerId;
    private int inventorySize;
    private int inventoryNumber;

    public NetworkStorageOpenPacket(String playerId, int inventorySize, int inventoryNumber) {
        this.playerId = playerId;
        this.inventorySize = inventorySize;
        this.inventoryNumber = inventoryNumber;
    }

    public static void encode(NetworkStorageOpenPacket msg, FriendlyByteBuf buffer) {
        buffer.m_130070_(msg.playerId);
        buffer.writeInt(msg.inventorySize);
        buffer.writeInt(msg.inventoryNumber);
    }

    /**
     * Reads fields back in the order encode writes them: the string, read with a Short.MAX_VALUE
     * limit, then the size, then the number.
     */
    public static NetworkStorageOpenPacket decode(FriendlyByteBuf buffer) {
        return new NetworkStorageOpenPacket(
                buffer.m_130136_(Short.MAX_VALUE),
                buffer.readInt(),
                buffer.readInt()
        );
    }

    public static void handle(NetworkStorageOpenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // Enqueue the work to ensure it runs in the server thread
        context.enqueueWork(() -> {
            NetworkStorageHandler.openNetworkStorageInventory(msg.playerId, msg.inventorySize,msg.inventoryNumber);
        });

        context.setPacketHandled(true);
    }
}
