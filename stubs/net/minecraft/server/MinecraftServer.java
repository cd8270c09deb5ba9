// Stand-in for the game's MinecraftServer (the game is not available here); standin.Server runs it.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);

    public Commands m_129892_() {
        return commands;
    }

    /** createCommandSourceStack: the console. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, "Server", this);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }
}
