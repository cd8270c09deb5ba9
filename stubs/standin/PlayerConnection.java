// Stand-in host: the server's end of one player's connection. It starts the player's client (its
// own copy of the game, in a class loader of its own) and carries messages both ways.
package standin;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Connects the server to one player's own client. The constructor builds standin.ClientMain in a
 * separate class loader, and that one object serves as both the outgoing Link and the ClientView.
 * The send methods encode with FriendlyByteBuf and queue on Wire. deliver decodes what the client
 * sends: a packet goes to its named SimpleChannel, and a close shuts an open menu.
 */
public class PlayerConnection implements Link {
    private final ServerPlayer player;
    private final Link toClient;
    private final ClientView client;

    public PlayerConnection(ServerPlayer player) {
        this.player = player;
        try {
            URL classes = Out.class.getProtectionDomain().getCodeSource().getLocation();
            ClassLoader loader = new ClientClassLoader(classes, PlayerConnection.class.getClassLoader());
            Object main = Class.forName("standin.ClientMain", true, loader)
                    .getConstructor(Path.class, String.class, String.class, Link.class)
                    .newInstance(FMLPaths.GAMEDIR.get(), player.m_142081_().toString(), player.m_7755_().getString(), this);
            this.toClient = (Link) main;
            this.client = (ClientView) main;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the client of " + player.m_7755_().getString(), e);
        }
    }

    public ClientView client() {
        return client;
    }

    public void sendPacket(String channel, byte[] payload) {
        Wire.post(toClient, "packet", new FriendlyByteBuf().m_130070_(channel).writeByteArray(payload).array());
    }

    public void openMenu(int id, String type, String title, byte[] extraData) {
        Wire.post(toClient, "open", new FriendlyByteBuf().writeInt(id).m_130070_(type).m_130070_(title).writeByteArray(extraData).array());
    }

    public void sendClose() {
        Wire.post(toClient, "close", new byte[0]);
    }

    /**
     * The block at the position; with the chunk (full) its block entity's update tag, else its
     * update packet when it has one.
     */
    public void sendBlock(BlockPos pos, boolean full) {
        Level level = player.f_19853_;
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_());
        if (key == null) {
            return;
        }
        FriendlyByteBuf out = new FriendlyByteBuf().m_130064_(pos).m_130070_(key.toString());
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity != null && full) {
            out.writeInt(1).m_130079_(blockEntity.m_5995_());
        } else if (blockEntity != null && blockEntity.m_183216_() instanceof ClientboundBlockEntityDataPacket packet) {
            packet.m_5779_(out.writeInt(2));
        } else {
            out.writeInt(0);
        }
        Wire.post(toClient, "block", out.array());
    }

    /** What the client sends. */
    @Override
    public void deliver(String kind, byte[] data) {
        FriendlyByteBuf in = new FriendlyByteBuf(data);
        switch (kind) {
            case "packet" -> {
                SimpleChannel channel = NetworkRegistry.channel(new ResourceLocation(in.m_130277_()));
                if (channel != null) {
                    channel.receive(in.readByteArray(), NetworkDirection.PLAY_TO_SERVER, player);
                }
            }
            case "close" -> {
                if (player.f_36096_ != player.f_36095_) {
                    player.m_9230_();
                }
            }
            default -> throw new IllegalArgumentException("Unknown message from the client: " + kind);
        }
    }

    /**
     * Loads the project's own classes (the mod and this stand-in) again, so the client has its own
     * copy of every static, as on another machine; the JDK, the libraries and the host's shared
     * classes come from the parent.
     */
    static class ClientClassLoader extends URLClassLoader {
        ClientClassLoader(URL classes, ClassLoader parent) {
            super(new URL[]{classes}, parent);
        }

        private static boolean shared(String name) {
            return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("jdk.") || name.startsWith("sun.")
                    || name.equals(Out.class.getName()) || name.equals(Link.class.getName())
                    || name.equals(Wire.class.getName()) || name.equals(ClientView.class.getName());
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (shared(name)) {
                return super.loadClass(name, resolve);
            }
            // Unlike the JDK's URLClassLoader, which asks the parent first, this loader defines
            // project classes itself and falls back to the parent only when it can't find them.
            // Shared names still go parent-first, so both sides use one Out, Link, Wire and
            // ClientView.
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    try {
                        loaded = findClass(name);
                    } catch (ClassNotFoundException e) {
                        loaded = getParent().loadClass(name);
                    }
                }
                if (resolve) {
                    resolveClass(loaded);
                }
                return loaded;
            }
        }
    }
}
