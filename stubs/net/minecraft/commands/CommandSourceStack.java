// Stand-in for the game's CommandSourceStack (the game is not available here): who runs a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import standin.Out;

public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    private final String name;
    private final MinecraftServer server;

    public CommandSourceStack(@Nullable Entity entity, String name, MinecraftServer server) {
        this.entity = entity;
        this.name = name;
        this.server = server;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public String m_81368_() {
        return name;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /**
     * The message goes out unstyled and is never silenced, while the game turns failures red and
     * drops them for silent sources.
     */
    public void m_81352_(Component message) {
        if (entity != null) {
            entity.m_6352_(message, entity.m_142081_());
        } else {
            Out.print("[" + name + "] " + message.getString());
        }
    }
}
