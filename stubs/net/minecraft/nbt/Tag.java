// Stand-in for the game's Tag (the game is not available here).
package net.minecraft.nbt;

public interface Tag {
    /** Type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    byte m_7060_();

    /** Deep copy. */
    Tag m_6426_();

    /** A string tag's raw text; other tags their text form. */
    default String m_7916_() {
        return toString();
    }
}
