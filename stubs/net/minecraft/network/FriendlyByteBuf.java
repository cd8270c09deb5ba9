// Stand-in for the game's FriendlyByteBuf (the game is not available here): bytes written in order
// and read back in the same order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ByteBuffer in;

    /**
     * Unlike the game's single Netty buffer, writes go to a separate stream, and reading from a
     * buffer made here throws NullPointerException.
     */
    public FriendlyByteBuf() {
    }

    /** A buffer to read the given bytes from. */
    public FriendlyByteBuf(byte[] bytes) {
        this.in = ByteBuffer.wrap(bytes);
    }

    /** What was written, to hand to the other side. */
    public byte[] array() {
        return out.toByteArray();
    }

    public FriendlyByteBuf writeInt(int value) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
        return this;
    }

    public int readInt() {
        return in.getInt();
    }

    public FriendlyByteBuf writeLong(long value) {
        out.writeBytes(ByteBuffer.allocate(8).putLong(value).array());
        return this;
    }

    public long readLong() {
        return in.getLong();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        out.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return in.get() != 0;
    }

    public FriendlyByteBuf writeByteArray(byte[] bytes) {
        // The length is a fixed 4-byte int here; the game writes it as a VarInt.
        writeInt(bytes.length);
        out.writeBytes(bytes);
        return this;
    }

    public byte[] readByteArray() {
        byte[] bytes = new byte[readInt()];
        in.get(bytes);
        return bytes;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        return writeByteArray(text.getBytes(StandardCharsets.UTF_8));
    }

    /** readUtf: fails past maxLength characters. */
    public String m_130136_(int maxLength) {
        String text = new String(readByteArray(), StandardCharsets.UTF_8);
        if (text.length() > maxLength) {
            throw new IllegalStateException("The received string is longer than " + maxLength);
        }
        return text;
    }

    public String m_130277_() {
        return m_130136_(32767);
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return writeLong(pos.m_121878_());
    }

    public BlockPos m_130135_() {
        return BlockPos.m_122022_(readLong());
    }

    /** writeNbt: the tag's text form. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        // Text instead of the game's binary NBT; null is sent as an empty string.
        return m_130070_(tag == null ? "" : tag.toString());
    }

    public CompoundTag m_130260_() {
        String text = m_130277_();
        try {
            return text.isEmpty() ? null : TagParser.m_129359_(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** writeItem */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return m_130079_(stack.m_41619_() ? null : stack.m_41739_(new CompoundTag()));
    }

    /** readItem */
    public ItemStack m_130267_() {
        CompoundTag tag = m_130260_();
        return tag == null ? ItemStack.f_41583_ : ItemStack.m_41712_(tag);
    }
}
