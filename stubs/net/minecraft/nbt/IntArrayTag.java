// Stand-in for the game's IntArrayTag (the game is not available here).
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Not a List here; the game's int array tag is a list of int tags.
 */
public class IntArrayTag implements Tag {
    private final int[] values;

    public IntArrayTag(int[] values) {
        this.values = values;
    }

    /** The backing array itself (not a copy). */
    public int[] m_128648_() {
        return values;
    }

    @Override
    public byte m_7060_() {
        return 11;
    }

    @Override
    public Tag m_6426_() {
        return new IntArrayTag(values.clone());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag && Arrays.equals(values, ((IntArrayTag) o).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
