// Stand-in for the game's ServerPlayer (the game is not available here).
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import standin.Out;
import standin.PlayerConnection;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final String name;
    /** Stand-in: the link to this player's client, or null without one. */
    public PlayerConnection connection;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
        this.name = name;
    }

    /** sendMessage: what the player is told is printed. */
    @Override
    public void m_6352_(Component message, UUID sender) {
        Out.print("[to " + name + "] " + message.getString());
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, name, server);
    }

    /** nextContainerCounter */
    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** closeContainer: the client is told, and the open menu's close hook runs now. */
    public void m_6915_() {
        if (connection != null) {
            connection.sendClose();
        }
        m_9230_();
    }

    /** doCloseContainer */
    public void m_9230_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }
}
