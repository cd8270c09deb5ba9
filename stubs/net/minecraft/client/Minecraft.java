// Stand-in for the game's Minecraft (the game is not available here): the client, with its player,
// level, font and open screen.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

import standin.Out;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** setScreen: the old screen is removed; the new one is sized, built and drawn once. */
    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, 640, 360);
            screen.m_6305_(new PoseStack(), 0, 0, 0);
            Out.print("[" + f_91074_.m_7755_().getString() + "'s client] screen " + screen.getClass().getSimpleName() + " opened: \"" + screen.m_96636_().getString() + "\"");
        }
    }
}
