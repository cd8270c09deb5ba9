/*
 * Defines a sword that combines two behaviours. It refuses Enchantments.f_44962_ and
 * Enchantments.f_44986_ at the enchanting table and from books, and any other enchantment gets the
 * inherited verdict. It also appends tooltip lines from a translation key after the inherited
 * tooltip, splitting the text at literal backslash-n pairs and passing each piece through
 * Color.parseColoredText.
 */
package dev.zenrilor.items;

import dev.zenrilor.blocks.entities.utils.Color;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class WeaponSwordItem extends SwordItem {
    /**
     * CustomToolSet passes tooltip.<name>_sword; it is translated on every tooltip build.
     */
    private final String tooltipKey;

    public WeaponSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties, String tooltipKey) {
        super(tier, attackDamage, attackSpeed, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Either listed enchantment returns false before super is consulted; all others defer to
        // the inherited check.
        return enchantment != Enchantments.f_44962_ && enchantment != Enchantments.f_44986_ && super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Checks the whole book, so a book that carries either listed enchantment is refused even
        // when its other enchantments would be allowed.
        return (!EnchantmentHelper.m_44831_(book).containsKey(Enchantments.f_44962_) && !EnchantmentHelper.m_44831_(book).containsKey(Enchantments.f_44986_)) && super.isBookEnchantable(stack, book);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> tooltip, TooltipFlag pFlag) {
        // Inherited lines come first, and the custom lines follow.
        super.m_7373_(stack, pLevel, tooltip, pFlag);
        String rawTooltip = (new TranslatableComponent(tooltipKey)).getString();
        // The regex matches a backslash followed by n, so "Strong\nHeavy" gives two lines, while a
        // real newline character is not split.
        String[] lines = rawTooltip.split("\\\\n");
        for (String line : lines) {
            tooltip.add(Color.parseColoredText(line));
        }
    }
}
