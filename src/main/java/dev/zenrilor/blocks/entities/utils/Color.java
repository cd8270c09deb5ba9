package dev.zenrilor.blocks.entities.utils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;

/**
 * Turns tooltip lines written with '&' codes (0-9, a-f, k-o, r) into styled components.
 */
public class Color {

    /**
     * Each code styles the text after it until the next code; "&r" goes back to plain text. A
     * line without any code comes back as plain text. A '&' not followed by a code stays as is.
     * For "&aVert &cRouge" this gives "Vert " in green then "Rouge" in red.
     */
    public static Component parseColoredText(String line) {
        MutableComponent result = new TextComponent("");
        ChatFormatting current = null;
        StringBuilder run = new StringBuilder();
        boolean hasCode = false;

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '&' && i + 1 < line.length()) {
                ChatFormatting format = ChatFormatting.m_126745_(line.charAt(i + 1));
                if (format != null) {
                    // Le code ferme le morceau en cours et s'applique au suivant
                    appendRun(result, run, current);
                    current = format == ChatFormatting.RESET ? null : format;
                    hasCode = true;
                    i++;
                    continue;
                }
            }
            run.append(c);
        }

        if (!hasCode) {
            return new TextComponent(line);
        }
        appendRun(result, run, current);
        return result;
    }

    // Ajoute le morceau au résultat, avec son style s'il en a un, puis le vide
    private static void appendRun(MutableComponent result, StringBuilder run, ChatFormatting format) {
        if (run.length() == 0) {
            return;
        }
        TextComponent text = new TextComponent(run.toString());
        result.m_7220_(format == null ? text : text.m_130940_(format));
        run.setLength(0);
    }
}
