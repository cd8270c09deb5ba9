package dev.zenrilor.items;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;

/**
 * The fishing rod of a tool set; it behaves as the game's fishing rod.
 */
public class ToolFishingRodItem extends FishingRodItem {

    public ToolFishingRodItem(Item.Properties properties) {
        super(properties);
    }
}
