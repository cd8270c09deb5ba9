// Stand-in for the game's NumericTag (the game is not available here).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    final Number value;

    NumericTag(Number value) {
        this.value = value;
    }

    public int m_7047_() {
        // Truncates -1.5 to -1; the game's double and float tags floor it.
        return value.intValue();
    }

    public byte m_7063_() {
        return value.byteValue();
    }

    public long m_7046_() {
        return value.longValue();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((NumericTag) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
