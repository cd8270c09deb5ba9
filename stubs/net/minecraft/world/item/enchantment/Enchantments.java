// Stand-in for the game's Enchantments (the game is not available here): the few the mod names,
// and sharpness.
package net.minecraft.world.item.enchantment;

import java.util.Map;

public class Enchantments {
    public static final Enchantment f_44962_ = new Enchantment("minecraft:mending");
    public static final Enchantment f_44986_ = new Enchantment("minecraft:unbreaking");
    public static final Enchantment f_44977_ = new Enchantment("minecraft:sharpness");

    static final Map<String, Enchantment> BY_ID = Map.of(f_44962_.id(), f_44962_, f_44986_.id(), f_44986_, f_44977_.id(), f_44977_);
}
