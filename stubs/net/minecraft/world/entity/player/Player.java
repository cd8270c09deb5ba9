// Stand-in for the game's Player (the game is not available here).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = f_36095_;

    /**
     * Takes a UUID and name where the game's Player takes a position, yaw and GameProfile.
     */
    protected Player(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    /** getOffhandItem. */
    public ItemStack m_21206_() {
        return inventory.f_35976_.get(0);
    }
}
