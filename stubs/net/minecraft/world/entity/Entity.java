// Stand-in for the game's Entity (the game is not available here).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.level.Level;

public abstract class Entity {
    public Level f_19853_;
    private final UUID uuid;
    private final String name;
    private double x, y, z;

    protected Entity(Level level, UUID uuid, String name) {
        this.f_19853_ = level;
        this.uuid = uuid;
        this.name = name;
    }

    public UUID m_142081_() {
        return uuid;
    }

    public Component m_7755_() {
        return new TextComponent(name);
    }

    /** sendMessage: nothing for an entity that is not a player. */
    public void m_6352_(Component message, UUID sender) {
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
