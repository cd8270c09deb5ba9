// Stand-in for the game's Enchantment (the game is not available here).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final String id;

    public Enchantment(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    /** Forge: whether the table may offer it for that stack. */
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return true;
    }

    @Override
    public String toString() {
        return id;
    }
}
