// Stand-in for the game's Ingredient (the game is not available here).
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Ingredient {
    private final List<ItemStack> items;

    private Ingredient(List<ItemStack> items) {
        this.items = items;
    }

    /** of(): the empty ingredient. */
    public static Ingredient m_151265_() {
        return new Ingredient(List.of());
    }

    public boolean m_43947_() {
        return items.isEmpty();
    }
}
