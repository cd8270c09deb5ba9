/*
 * Creates the mod's single "complexify:main" channel and registers each packet type on it with
 * sequential ids.
 */
package dev.zenrilor.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both version checks accept only an exact match with this string, so if one side changes it,
     * the two sides refuse each other.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("complexify", "main"),
            () -> PROTOCOL_VERSION,
            clientVersion -> PROTOCOL_VERSION.equals(clientVersion),
            serverVersion -> PROTOCOL_VERSION.equals(serverVersion)
    );
    /**
     * Incremented after each registration, so ids follow call order: InventoryUpdatePacket gets 0
     * and UpdateCapacityPacket gets 8. Both sides must register in the same order for the ids to
     * match.
     */
    private static int packetId = 0;

    public static void registerPackets() {
        CHANNEL.registerMessage(packetId++, InventoryUpdatePacket.class, InventoryUpdatePacket::encode, InventoryUpdatePacket::decode, InventoryUpdatePacket::handle);
        CHANNEL.registerMessage(packetId++, PlayerIdPacket.class, PlayerIdPacket::encode, PlayerIdPacket::decode, PlayerIdPacket::handle);
        CHANNEL.registerMessage(packetId++, NetworkStorageOpenPacket.class, NetworkStorageOpenPacket::encode, NetworkStorageOpenPacket::decode, NetworkStorageOpenPacket::handle);
        CHANNEL.registerMessage(packetId++, UpdateEnergyScreenPacket.class, UpdateEnergyScreenPacket::encode, UpdateEnergyScreenPacket::decode, UpdateEnergyScreenPacket::handle);
        // This packet and the next two decode through their FriendlyByteBuf constructor and encode
        // through an instance method, rather than through static encode/decode pairs.
        CHANNEL.registerMessage(packetId++, UpdateNetworkOutputPacket.class, UpdateNetworkOutputPacket::encode, UpdateNetworkOutputPacket::new, UpdateNetworkOutputPacket::handle);
        CHANNEL.registerMessage(packetId++, UpdateNetworkInputPacket.class, UpdateNetworkInputPacket::encode, UpdateNetworkInputPacket::new, UpdateNetworkInputPacket::handle);
        CHANNEL.registerMessage(packetId++, UpdateBatteryPacket.class, UpdateBatteryPacket::encode, UpdateBatteryPacket::new, UpdateBatteryPacket::handle);
        // Only this registration limits direction, to server-to-client; the others carry no
        // direction restriction.
        CHANNEL.registerMessage(packetId++, SyncCollectionBoxPacket.class, SyncCollectionBoxPacket::encode, SyncCollectionBoxPacket::decode, SyncCollectionBoxPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, UpdateCapacityPacket.class, UpdateCapacityPacket::encode, UpdateCapacityPacket::decode, UpdateCapacityPacket::handle);
    }
}
