/*
 * Carries one slot index and one item stack, written and read back in the same order. On handling
 * it puts that stack into the slot at that index of the client player's f_36096_ container.
 */
package dev.zenrilor.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class InventoryUpdatePacket {
    private final int slotIndex;
    private final ItemStack itemStack;

    public InventoryUpdatePacket(int slotIndex, ItemStack itemStack) {
        this.slotIndex = slotIndex;
        this.itemStack = itemStack;
    }

    public static void encode(InventoryUpdatePacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.slotIndex);
        buffer.m_130055_(packet.itemStack);
    }

    public static InventoryUpdatePacket decode(FriendlyByteBuf buffer) {
        int slotIndex = buffer.readInt();
        ItemStack itemStack = buffer.m_130267_();
        return new InventoryUpdatePacket(slotIndex, itemStack);
    }

    public static void handle(InventoryUpdatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The slot update runs as queued work rather than directly in the handler. Any exception
        // thrown while locating or setting the slot is printed, and the packet still counts as
        // handled.
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            try {
                minecraft.f_91074_.f_36096_.m_38853_(packet.slotIndex).m_5852_(packet.itemStack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        context.setPacketHandled(true);
    }
}
