/*
 * Defines a shovel with extra tooltip lines read from a translation key. The lines are added after
 * the inherited tooltip. The translated string is broken at each literal backslash-n pair, and
 * every fragment goes through Color.parseColoredText. Here the attack damage is a float, whereas
 * the pickaxe and sword take an int.
 */
package dev.zenrilor.items;

import dev.zenrilor.blocks.entities.utils.Color;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ToolShovelItem extends ShovelItem {
    /**
     * CustomToolSet sets this to tooltip.<name>_shovel; it is translated each time the tooltip is
     * built.
     */
    private final String tooltipKey;

    public ToolShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties, String tooltipKey) {
        super(tier, attackDamage, attackSpeed, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> tooltip, TooltipFlag pFlag) {
        // Inherited lines are added first, so the custom ones appear beneath them.
        super.m_7373_(stack, pLevel, tooltip, pFlag);
        String rawTooltip = (new TranslatableComponent(tooltipKey)).getString();
        // The pattern matches the two characters backslash and n. A real line break in the
        // translation is not split, and text with no marker yields a single line.
        String[] lines = rawTooltip.split("\\\\n");
        for (String line : lines) {
            tooltip.add(Color.parseColoredText(line));
        }
    }
}
