// Stand-in for the game's ChatFormatting (the game is not available here).
package net.minecraft;

import javax.annotation.Nullable;

/**
 * toString gives the constant's name here, while the game's gives the section sign followed by the
 * code.
 */
public enum ChatFormatting {
    BLACK('0', true), DARK_BLUE('1', true), DARK_GREEN('2', true), DARK_AQUA('3', true), DARK_RED('4', true),
    DARK_PURPLE('5', true), GOLD('6', true), GRAY('7', true), DARK_GRAY('8', true), BLUE('9', true),
    GREEN('a', true), AQUA('b', true), RED('c', true), LIGHT_PURPLE('d', true), YELLOW('e', true),
    WHITE('f', true), OBFUSCATED('k', false), BOLD('l', false), STRIKETHROUGH('m', false),
    UNDERLINE('n', false), ITALIC('o', false), RESET('r', false);

    private final char code;
    private final boolean color;

    ChatFormatting(char code, boolean color) {
        this.code = code;
        this.color = color;
    }

    /** getChar */
    public char m_178510_() {
        return code;
    }

    /** isColor */
    public boolean m_126761_() {
        return color;
    }

    /** getByCode: the formatting for a code character, any case, or null. */
    @Nullable
    public static ChatFormatting m_126745_(char code) {
        char lower = Character.toLowerCase(code);
        for (ChatFormatting formatting : values()) {
            if (formatting.code == lower) {
                return formatting;
            }
        }
        return null;
    }
}
