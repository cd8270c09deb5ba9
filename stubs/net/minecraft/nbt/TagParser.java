// Stand-in for the game's TagParser (the game is not available here).
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Reads the text form that Tag.toString() writes. */
public class TagParser {
    private static final Pattern INTEGER = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern DECIMAL = Pattern.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?");
    private static final Pattern SPECIAL = Pattern.compile("[-+]?(NaN|Infinity)");
    private static final int MAX_DEPTH = 512;

    private final String text;
    private int pos;
    private int depth;

    private TagParser(String text) {
        this.text = text;
    }

    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(text);
        parser.skipSpaces();
        CompoundTag tag = parser.readCompound();
        parser.skipSpaces();
        if (parser.pos < text.length()) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    private CommandSyntaxException error(String message) {
        int end = Math.min(pos, text.length());
        return new CommandSyntaxException(message + " at position " + pos + ": "
                + text.substring(Math.max(0, end - 30), end) + "<--[HERE]");
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private boolean peek(char c) {
        return pos < text.length() && text.charAt(pos) == c;
    }

    private void expect(char c) throws CommandSyntaxException {
        skipSpaces();
        if (!peek(c)) {
            throw error("Expected '" + c + "'");
        }
        pos++;
    }

    /** After an element: true when another one follows (a ','), false at the closing bracket. */
    private boolean next(char close) throws CommandSyntaxException {
        skipSpaces();
        if (peek(',')) {
            pos++;
            return true;
        }
        expect(close);
        return false;
    }

    private static boolean isBareChar(char c) {
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'
                || c == '.' || c == '_' || c == '+' || c == '-';
    }

    private String readBare(String what) throws CommandSyntaxException {
        int start = pos;
        while (pos < text.length() && isBareChar(text.charAt(pos))) {
            pos++;
        }
        if (start == pos) {
            throw error("Expected " + what);
        }
        return text.substring(start, pos);
    }

    private boolean atQuote() {
        return peek('"') || peek('\'');
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = text.charAt(pos++);
        StringBuilder sb = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\') {
                char escaped = pos < text.length() ? text.charAt(pos) : 0;
                // Either quote may be escaped in either quote style here; the game's reader
                // accepts only backslash and the closing quote and throws on any other escape.
                if (escaped != '\\' && escaped != '"' && escaped != '\'') {
                    throw error("Invalid escape");
                }
                pos++;
                c = escaped;
            }
            sb.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private CompoundTag readCompound() throws CommandSyntaxException {
        expect('{');
        if (++depth > MAX_DEPTH) {
            throw error("Too deeply nested");
        }
        CompoundTag tag = new CompoundTag();
        skipSpaces();
        if (peek('}')) {
            pos++;
        } else {
            do {
                skipSpaces();
                String key = atQuote() ? readQuoted() : readBare("key");
                expect(':');
                tag.m_128365_(key, readValue());
            } while (next('}'));
        }
        depth--;
        return tag;
    }

    private Tag readValue() throws CommandSyntaxException {
        skipSpaces();
        if (peek('{')) {
            return readCompound();
        }
        if (peek('[')) {
            return readList();
        }
        if (atQuote()) {
            return StringTag.m_129297_(readQuoted());
        }
        return typed(readBare("value"));
    }

    private Tag readList() throws CommandSyntaxException {
        expect('[');
        // Only int arrays are read here, so "[B;1b]" and "[L;1L]", which the game reads as byte
        // and long arrays, fail at the ';'.
        if (text.startsWith("I;", pos)) {
            pos += 2;
            List<Integer> values = new ArrayList<>();
            skipSpaces();
            if (peek(']')) {
                pos++;
            } else {
                do {
                    skipSpaces();
                    Tag value = typed(readBare("int"));
                    if (!(value instanceof IntTag)) {
                        throw error("Expected an int in an int array");
                    }
                    values.add(((IntTag) value).m_7047_());
                } while (next(']'));
            }
            return new IntArrayTag(values.stream().mapToInt(Integer::intValue).toArray());
        }
        if (++depth > MAX_DEPTH) {
            throw error("Too deeply nested");
        }
        ListTag list = new ListTag();
        skipSpaces();
        if (peek(']')) {
            pos++;
        } else {
            do {
                // Elements of mixed types are all kept, while the game rejects a list whose
                // elements differ in type.
                list.add(readValue());
            } while (next(']'));
        }
        depth--;
        return list;
    }

    /** An unquoted value: a number (by suffix), true/false as a byte, else a string. */
    private static Tag typed(String token) {
        if (token.equals("true") || token.equals("false")) {
            return ByteTag.m_128266_((byte) (token.equals("true") ? 1 : 0));
        }
        String body = token.substring(0, token.length() - 1);
        try {
            switch (Character.toLowerCase(token.charAt(token.length() - 1))) {
                case 'b':
                    if (INTEGER.matcher(body).matches()) {
                        return ByteTag.m_128266_(Byte.parseByte(body));
                    }
                    break;
                case 's':
                    if (INTEGER.matcher(body).matches()) {
                        return ShortTag.m_129258_(Short.parseShort(body));
                    }
                    break;
                case 'l':
                    if (INTEGER.matcher(body).matches()) {
                        return LongTag.m_128882_(Long.parseLong(body));
                    }
                    break;
                case 'f':
                    // NaN and Infinity with an f or d suffix become numbers here; the game keeps
                    // such tokens as strings.
                    if (DECIMAL.matcher(body).matches() || SPECIAL.matcher(body).matches()) {
                        return FloatTag.m_128566_(Float.parseFloat(body));
                    }
                    break;
                case 'd':
                    if (DECIMAL.matcher(body).matches() || SPECIAL.matcher(body).matches()) {
                        return DoubleTag.m_128500_(Double.parseDouble(body));
                    }
                    break;
                default:
                    break;
            }
            // Leading zeros are accepted, so "007" gives int 7, where the game keeps it as a
            // string.
            if (INTEGER.matcher(token).matches()) {
                return IntTag.m_128679_(Integer.parseInt(token));
            }
            // No dot is needed here, so "1e5" gives double 100000.0; the game needs a dot in an
            // unsuffixed double and keeps "1e5" as a string.
            if (DECIMAL.matcher(token).matches()) {
                return DoubleTag.m_128500_(Double.parseDouble(token));
            }
        } catch (NumberFormatException outOfRange) {
            // falls through: kept as a string
        }
        return StringTag.m_129297_(token);
    }
}
