// Stand-in for the game's Screen (the game is not available here).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    /** init(minecraft, width, height): sizes the screen and builds its widgets. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** children */
    public List<AbstractWidget> m_6702_() {
        return widgets;
    }

    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        for (AbstractWidget widget : widgets) {
            widget.m_6305_(pose, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Draws nothing in this stub, while the game fills the background behind the screen.
     */
    public void m_7333_(PoseStack pose) {
    }

    /** renderTooltip: its text is drawn. */
    public void m_96602_(PoseStack pose, Component text, int mouseX, int mouseY) {
        // Only the text reaches the font, at the cursor, while the game draws it in a box beside
        // the cursor.
        f_96547_.m_92889_(pose, text, mouseX, mouseY, 0xFFFFFF);
    }

    /** removed: the screen is closed. */
    public void m_7861_() {
    }
}
