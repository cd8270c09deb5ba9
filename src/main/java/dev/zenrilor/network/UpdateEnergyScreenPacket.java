/*
 * Carries a block position and a stored-energy amount, written by encode and rebuilt by decode,
 * and applies the amount in handle to the block entity at that position. handle defers its work
 * with enqueueWork, gets the block entity through Minecraft.m_91087_() and its f_91073_ field, and
 * passes the amount to the setEnergyStored of the first matching type: battery, network output,
 * network input or generator. Any other block entity, or none at all, leaves the packet without
 * effect.
 */
package dev.zenrilor.network;

import dev.zenrilor.blocks.entities.BatteryBlockEntity;
import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.blocks.entities.NetworkOutputBlockEntity;
import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class UpdateEnergyScreenPacket {
    private final BlockPos pos;
    private final int energyStored;

    // Constructor du paquet
    public UpdateEnergyScreenPacket(BlockPos pos, int energyStored) {
        this.pos = pos;
        this.energyStored = energyStored;
    }

    // Encodage du paquet pour l'envoyer au client
    public static void encode(UpdateEnergyScreenPacket packet, FriendlyByteBuf buffer) {
        // The position is written first and the int second; decode reads them back in that same
        // order, so the two methods must always change together.
        buffer.m_130064_(packet.pos);
        buffer.writeInt(packet.energyStored);
    }

    // Décodage du paquet à la réception par le client
    public static UpdateEnergyScreenPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the position is read before the int, matching
        // the order encode writes them.
        return new UpdateEnergyScreenPacket(buffer.m_130135_(), buffer.readInt());
    }

    // Gestion de la réception du paquet par le client
    public static void handle(UpdateEnergyScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The lambda runs later through the context's work queue, so f_91073_ and the block entity
        // are looked up when it runs, not when the packet arrives.
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.m_91087_();
            // When f_91073_ is null the energy value is dropped without any error.
            if (minecraft.f_91073_ != null) {
                BlockEntity be = minecraft.f_91073_.m_7702_(packet.getPos());

                // Only the first matching instanceof branch runs, so the order of these checks
                // matters only if one of these types extends another.
                if (be instanceof BatteryBlockEntity battery) {
                    battery.setEnergyStored(packet.getEnergyStored());
                } else if (be instanceof NetworkOutputBlockEntity networkOutput) {
                    networkOutput.setEnergyStored(packet.getEnergyStored());
                } else if (be instanceof NetworkInputBlockEntity networkInput) {
                    networkInput.setEnergyStored(packet.getEnergyStored());
                } else if (be instanceof AbstractGeneratorBlockEntity generator) {
                    generator.setEnergyStored(packet.getEnergyStored());
                }
            }
        });
        // The packet is marked handled at once, before the queued lambda has run.
        context.setPacketHandled(true);
    }

    // Getter pour la position du bloc
    public BlockPos getPos() {
        return pos;
    }

    // Getter pour la quantité d'énergie stockée
    public int getEnergyStored() {
        return energyStored;
    }
}
