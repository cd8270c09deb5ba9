// Stand-in for the game's Style (the game is not available here).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final TextColor color;
    private final Set<ChatFormatting> flags;

    private Style(TextColor color, Set<ChatFormatting> flags) {
        this.color = color;
        this.flags = flags;
    }

    /** applyFormat: a colour replaces the colour, RESET clears everything, others add a flag. */
    public Style m_131157_(ChatFormatting formatting) {
        if (formatting == ChatFormatting.RESET) {
            return f_131099_;
        }
        if (formatting.m_126761_()) {
            return new Style(TextColor.m_131270_(formatting), flags);
        }
        Set<ChatFormatting> more = EnumSet.noneOf(ChatFormatting.class);
        more.addAll(flags);
        more.add(formatting);
        return new Style(color, more);
    }

    public TextColor m_131135_() {
        return color;
    }

    public boolean m_131154_() {
        return flags.contains(ChatFormatting.BOLD);
    }

    public boolean m_131161_() {
        return flags.contains(ChatFormatting.ITALIC);
    }

    public boolean m_131171_() {
        return flags.contains(ChatFormatting.UNDERLINE);
    }

    public boolean m_131168_() {
        return flags.contains(ChatFormatting.STRIKETHROUGH);
    }

    public boolean m_131176_() {
        return flags.contains(ChatFormatting.OBFUSCATED);
    }

    @Override
    public String toString() {
        // Prints only the colour's formatting and the flag set, a shorter form than the game's
        // Style.toString.
        return "Style{color=" + (color == null ? null : color.formatting()) + ", flags=" + flags + "}";
    }
}
