// Stand-in for the game's AbstractWidget (the game is not available here).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent {
    public int f_93618_;
    public int f_93619_;
    public int f_93620_;
    public int f_93621_;
    public boolean f_93623_ = true;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        m_6303_(pose, mouseX, mouseY, partialTicks);
    }

    /** renderButton: its label. */
    public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        // The label goes at the corner and stays white even when inactive, while the game centres
        // it and greys it when inactive.
        Minecraft.m_91087_().f_91062_.m_92889_(pose, message, f_93620_, f_93621_, 0xFFFFFF);
    }
}
