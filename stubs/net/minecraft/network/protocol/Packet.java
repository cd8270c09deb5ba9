// Stand-in for the game's Packet (the game is not available here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
