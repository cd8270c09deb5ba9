// Stand-in for the game's TextColor (the game is not available here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(ChatFormatting formatting) {
    /** fromLegacyFormat */
    public static TextColor m_131270_(ChatFormatting formatting) {
        return formatting.m_126761_() ? new TextColor(formatting) : null;
    }
}
