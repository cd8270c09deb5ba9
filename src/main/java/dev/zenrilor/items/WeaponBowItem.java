package dev.zenrilor.items;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

/**
 * The bow of a tool set; it behaves as the game's bow.
 */
public class WeaponBowItem extends BowItem {

    public WeaponBowItem(Item.Properties properties) {
        super(properties);
    }
}
