// Stand-in for the game's LocalPlayer (the game is not available here): the player on their client.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import standin.Out;

public class LocalPlayer extends Player {
    private final String name;

    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.name = name;
    }

    /** sendMessage: shown in the player's own chat. */
    @Override
    public void m_6352_(Component message, UUID sender) {
        Out.print("[" + name + "'s chat] " + message.getString());
    }
}
