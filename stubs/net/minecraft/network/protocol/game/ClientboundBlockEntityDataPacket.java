// Stand-in for the game's ClientboundBlockEntityDataPacket (the game is not available here).
package net.minecraft.network.protocol.game;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Unlike the game's packet, this stub omits the block entity type, which the game writes between
 * the position and the tag.
 */
public class ClientboundBlockEntityDataPacket implements Packet<Object> {
    private final BlockPos pos;
    @Nullable
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag.m_128456_() ? null : tag;
    }

    /** Read from the bytes the server wrote. */
    public ClientboundBlockEntityDataPacket(FriendlyByteBuf buffer) {
        this.pos = buffer.m_130135_();
        this.tag = buffer.m_130260_();
    }

    /** write */
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.m_130064_(pos);
        buffer.m_130079_(tag);
    }

    /** create: carries the block entity's update tag. */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), blockEntity.m_5995_());
    }

    public BlockPos m_131703_() {
        return pos;
    }

    @Nullable
    public CompoundTag m_131708_() {
        return tag;
    }
}
