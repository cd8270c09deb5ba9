// Stand-in for the game's ByteTag (the game is not available here).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte value) {
        super(value);
    }

    public static ByteTag m_128266_(byte value) {
        return new ByteTag(value);
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
