/*
 * Defines a hoe that turns down Enchantments.f_44962_ and Enchantments.f_44986_ both at the
 * enchanting table and from books, and otherwise defers to the inherited checks. Unlike the other
 * tool classes here, it adds no tooltip.
 */
package dev.zenrilor.items;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public class ToolHoeItem extends HoeItem {
    public ToolHoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Short-circuits: either listed enchantment returns false before super is asked, and any
        // other gets the inherited answer.
        return enchantment != Enchantments.f_44962_ && enchantment != Enchantments.f_44986_ && super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Reads the book's enchantment map twice. A book holding either listed enchantment is
        // refused as a whole, even if it carries others too.
        return (!EnchantmentHelper.m_44831_(book).containsKey(Enchantments.f_44962_) && !EnchantmentHelper.m_44831_(book).containsKey(Enchantments.f_44986_)) && super.isBookEnchantable(stack, book);
    }
}
