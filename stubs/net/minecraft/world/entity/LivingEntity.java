// Stand-in for the game's LivingEntity (the game is not available here).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** getMainHandItem */
    public abstract ItemStack m_21205_();
}
