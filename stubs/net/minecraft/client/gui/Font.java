// Stand-in for the game's Font (the game is not available here): the text drawn is kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class Font {
    /** Stand-in: what was drawn since the last clear. */
    public final List<String> drawn = new ArrayList<>();

    public int m_92883_(PoseStack pose, String text, float x, float y, int color) {
        drawn.add(text);
        return 0;
    }

    public int m_92889_(PoseStack pose, Component text, float x, float y, int color) {
        return m_92883_(pose, text.getString(), x, y, color);
    }

    /** width: 6 pixels a character, as the game's default glyphs mostly are. */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
