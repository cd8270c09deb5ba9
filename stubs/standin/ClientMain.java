// Stand-in host: a player's client, in a class loader of its own. It loads the mod for the client
// side, keeps the client's level, player, menu and screen, and applies what the server sends.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class ClientMain implements Link, ClientView {
    /**
     * Static so that the static sendPacket can reach it. A second ClientMain in the same class
     * loader would replace the first one's link.
     */
    private static Link toServer;
    private final Minecraft minecraft;

    /**
     * The mod is loaded before the Minecraft object exists. The level is assigned before the
     * player because the LocalPlayer constructor takes it. A uuid that is not in UUID form makes
     * UUID.fromString throw, before any player exists.
     */
    public ClientMain(Path gameDir, String uuid, String name, Link toServer) {
        ClientMain.toServer = toServer;
        ModLoader.load(gameDir, Dist.CLIENT);
        minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, UUID.fromString(uuid), name);
    }

    /** A message of a SimpleChannel, from this client to the server. */
    public static void sendPacket(String channel, byte[] payload) {
        // True until a ClientMain has been constructed.
        if (toServer == null) {
            throw new IllegalStateException("Not connected to a server");
        }
        // The payload is the channel name followed by the payload bytes, the same layout deliver's
        // "packet" case reads. The message only waits in Wire until a flush delivers it.
        Wire.post(toServer, "packet", new FriendlyByteBuf().m_130070_(channel).writeByteArray(payload).array());
    }

    @Override
    public void deliver(String kind, byte[] data) {
        // Each kind reads its own fields in a fixed order from this one buffer. Any kind not
        // listed below throws.
        FriendlyByteBuf in = new FriendlyByteBuf(data);
        LocalPlayer player = minecraft.f_91074_;
        switch (kind) {
            case "packet" -> {
                SimpleChannel channel = NetworkRegistry.channel(new ResourceLocation(in.m_130277_()));
                // A packet for a channel that is not registered on this side is dropped.
                if (channel != null) {
                    channel.receive(in.readByteArray(), NetworkDirection.PLAY_TO_CLIENT, null);
                }
            }
            // Layout: position, block id, then an int flag. With 1 a tag follows, with 2 block
            // entity packet data follows, and with any other value nothing more is read.
            case "block" -> {
                BlockPos pos = in.m_130135_();
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(in.m_130277_()));
                minecraft.f_91073_.m_46597_(pos, block.m_49966_());
                // Fetched after the state is set, so that a block entity created for that state is
                // the one found.
                BlockEntity blockEntity = minecraft.f_91073_.m_7702_(pos);
                int carried = in.readInt();
                if (carried == 1) {
                    // The tag is read even when there is no block entity, and is then ignored.
                    CompoundTag tag = in.m_130260_();
                    if (blockEntity != null && tag != null) {
                        blockEntity.handleUpdateTag(tag);
                    }
                } else if (carried == 2 && blockEntity != null) {
                    // The packet is built from the rest of the buffer, so it must be the last
                    // field of the message.
                    blockEntity.onDataPacket(new Connection(), new ClientboundBlockEntityDataPacket(in));
                }
            }
            // Layout: window id, menu type id, title, then the extra data as one byte array.
            case "open" -> {
                int id = in.readInt();
                MenuType<?> type = ForgeRegistries.CONTAINERS.getValue(new ResourceLocation(in.m_130277_()));
                String title = in.m_130277_();
                // Wrapping the extra data in its own buffer means the menu factory reads only
                // those bytes.
                open(type, id, title, new FriendlyByteBuf(in.readByteArray()));
            }
            case "close" -> {
                // Server-initiated close: only local state is reset, and nothing is sent back,
                // unlike closeScreen.
                player.f_36096_ = player.f_36095_;
                minecraft.m_91152_(null);
            }
            default -> throw new IllegalArgumentException("Unknown message from the server: " + kind);
        }
    }

    /**
     * Binding the type to T lets create and MenuScreens agree on one menu class. A null menu
     * leaves the current menu and screen in place.
     */
    private <T extends AbstractContainerMenu> void open(MenuType<T> type, int id, String title, FriendlyByteBuf extraData) {
        T menu = type.create(id, minecraft.f_91074_.m_150109_(), extraData);
        if (menu != null) {
            minecraft.f_91074_.f_36096_ = menu;
            MenuScreens.m_96201_(type, minecraft, menu, new TextComponent(title));
        }
    }

    @Override
    public String screen() {
        return minecraft.f_91080_ == null ? null : minecraft.f_91080_.getClass().getSimpleName();
    }

    @Override
    public String menu() {
        return minecraft.f_91074_.f_36096_.getClass().getSimpleName();
    }

    @Override
    public List<String> render(int x, int y) {
        // The drawn list is cleared first so it holds only this render's text. The copy returned
        // does not change on later renders.
        minecraft.f_91062_.drawn.clear();
        if (minecraft.f_91080_ instanceof AbstractContainerScreen<?> screen) {
            // Container screens are offset by their panel corner. For example, with getGuiLeft()
            // 88 and x 10, the mouse is at 98. Other screens get x and y as given.
            screen.m_6305_(new PoseStack(), screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
        } else if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_6305_(new PoseStack(), x, y, 0);
        }
        return new ArrayList<>(minecraft.f_91062_.drawn);
    }

    @Override
    public List<String> buttons() {
        // Draws first, as ClientView promises, so that the labels and active flags come from a
        // drawn screen.
        render(0, 0);
        List<String> labels = new ArrayList<>();
        if (minecraft.f_91080_ != null) {
            for (AbstractWidget widget : minecraft.f_91080_.m_6702_()) {
                labels.add(widget.m_6035_().getString() + (widget.f_93623_ ? "" : " (off)"));
            }
        }
        return labels;
    }

    @Override
    public boolean press(String label) {
        render(0, 0);
        if (minecraft.f_91080_ != null) {
            // Iterates a copy, so the loop is not disturbed if the press changes the screen's
            // widgets.
            for (AbstractWidget widget : List.copyOf(minecraft.f_91080_.m_6702_())) {
                if (widget instanceof Button button && button.f_93623_ && button.m_6035_().getString().equals(label)) {
                    button.m_5691_();
                    // Delivers what the press sent, and any replies, before returning.
                    Wire.flush();
                    return true;
                }
            }
        }
        return false;
    }

    /** As the game does: the server is told, then the client closes its menu and screen. */
    @Override
    public void closeScreen() {
        // Queued before the local close and delivered by the flush after it, matching the game's
        // order. This does not check toServer, unlike sendPacket.
        Wire.post(toServer, "close", new byte[0]);
        minecraft.f_91074_.f_36096_ = minecraft.f_91074_.f_36095_;
        minecraft.m_91152_(null);
        Wire.flush();
    }
}
