// Stand-in for the game's ListTag (the game is not available here).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();

    @Override
    public Tag get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        return items.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        items.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return items.remove(index);
    }

    /** The compound at index, or a new empty CompoundTag when it is not a compound or out of range. */
    public CompoundTag m_128728_(int index) {
        Tag tag = index >= 0 && index < items.size() ? items.get(index) : null;
        return tag instanceof CompoundTag ? (CompoundTag) tag : new CompoundTag();
    }

    /** The element's text (a string's raw text), or "" when out of range. */
    public String m_128778_(int index) {
        return index >= 0 && index < items.size() ? items.get(index).m_7916_() : "";
    }

    /** Type id of the first element, 0 when empty. */
    public byte m_7264_() {
        return items.isEmpty() ? 0 : items.get(0).m_7060_();
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : items) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(items.get(i));
        }
        return sb.append(']').toString();
    }
}
