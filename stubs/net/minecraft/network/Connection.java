// Stand-in for the game's Connection (the game is not available here).
package net.minecraft.network;

public class Connection {
}
