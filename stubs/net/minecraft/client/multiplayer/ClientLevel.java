// Stand-in for the game's ClientLevel (the game is not available here): the client's copy of the
// blocks, filled from what the server sends.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
