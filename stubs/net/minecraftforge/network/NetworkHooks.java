// Stand-in for Forge's NetworkHooks (Forge is not available here).
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Out;

public class NetworkHooks {
    public static void openGui(ServerPlayer player, MenuProvider provider) {
        openGui(player, provider, buffer -> { });
    }

    public static void openGui(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openGui(player, provider, buffer -> buffer.m_130064_(pos));
    }

    /**
     * Closes the menu the player has open, creates the server's menu, and has the client build
     * its own from the menu type with the extra data.
     */
    public static void openGui(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.f_36095_) {
            player.m_6915_();
        }
        int id = player.m_9217_();
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        player.f_36096_ = menu;
        String type = String.valueOf(ForgeRegistries.CONTAINERS.getKey(menu.m_6772_()));
        String title = provider.m_5446_().getString();
        Out.print("[" + player.m_7755_().getString() + "] menu " + type + " opened: \"" + title + "\", " + menu.f_38839_.size() + " slots");
        if (player.connection != null) {
            player.connection.openMenu(id, type, title, extraData.array());
        }
    }
}
