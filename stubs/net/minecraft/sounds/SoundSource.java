// Stand-in for the game's SoundSource (the game is not available here).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, PLAYERS, AMBIENT
}
