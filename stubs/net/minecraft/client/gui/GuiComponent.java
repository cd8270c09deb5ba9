// Stand-in for the game's GuiComponent (the game is not available here): drawing does nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
    }

    public void m_93228_(PoseStack pose, int x, int y, int u, int v, int width, int height) {
    }
}
