// Stand-in for Forge's SimpleChannel (Forge is not available here): a message is encoded into
// bytes, crosses to the other side's copy of the game, is decoded there and handled.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.ClientMain;
import standin.Out;

public class SimpleChannel {
    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, encoder, decoder, handler, direction);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    /** Whether the other side speaks the same version (checked when a client connects). */
    public boolean accepts(String otherVersion, boolean onClient) {
        return (onClient ? clientAcceptedVersions : serverAcceptedVersions).test(otherVersion);
    }

    public String version() {
        return version;
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        Message<M> registered = (Message<M>) byType.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // The index goes out as a four-byte int here; Forge's channel writes it as a single byte.
        buffer.writeInt(registered.index());
        registered.encoder().accept(message, buffer);
        return buffer.array();
    }

    /** To the client of each target player that has one. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message);
        for (ServerPlayer player : target.players()) {
            if (player.connection != null) {
                player.connection.sendPacket(name.toString(), bytes);
            }
        }
    }

    /** From this client to the server. */
    public <M> void sendToServer(M message) {
        ClientMain.sendPacket(name.toString(), encode(message));
    }

    /** Stand-in: decodes and handles a message that came from the other side. */
    @SuppressWarnings("unchecked")
    public <M> void receive(byte[] bytes, NetworkDirection direction, @Nullable ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(bytes);
        Message<M> registered = (Message<M>) byIndex.get(buffer.readInt());
        if (registered == null || registered.direction().isPresent() && registered.direction().get() != direction) {
            Out.print("Dropped a message on " + name + " that is not registered for " + direction);
            return;
        }
        M message = registered.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        registered.handler().accept(message, () -> context);
    }
}
