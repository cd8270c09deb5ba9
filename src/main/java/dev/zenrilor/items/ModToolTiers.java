/*
 * Declares six tool tiers as Forge Lazy wrappers. Each DynamicToolTier and its Ingredient are
 * built on the first get() call rather than when the class loads, and that same instance is
 * returned on later calls.
 */
package dev.zenrilor.items;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.util.Lazy;

public class ModToolTiers {
    /**
     * Code that takes a Tier, such as CustomToolSet, must be passed AMAZONITE.get(), not the Lazy
     * wrapper.
     */
    public static final Lazy<Tier> AMAZONITE = Lazy.of(() -> new DynamicToolTier(600, 8.0f, 3.0f, 3, 18, Ingredient.m_151265_()));
    public static final Lazy<Tier> BLACK_DIAMOND = Lazy.of(() -> new DynamicToolTier(2800, 11.0f, 6.0f, 4, 35, Ingredient.m_151265_()));
    public static final Lazy<Tier> MOONSTONE = Lazy.of(() -> new DynamicToolTier(1800, 10.0f, 5.0f, 4, 28, Ingredient.m_151265_()));
    public static final Lazy<Tier> OBSIDIAN = Lazy.of(() -> new DynamicToolTier(1000, 10.0f, 4.0f, 4, 20, Ingredient.m_151265_()));
    public static final Lazy<Tier> TOPAZE = Lazy.of(() -> new DynamicToolTier(4100, 11.0f, 7.0f, 4, 40, Ingredient.m_151265_()));
    public static final Lazy<Tier> TOURMALINE = Lazy.of(() -> new DynamicToolTier(5400, 12.0f, 8.0f, 5, 50, Ingredient.m_151265_()));
}
