// Stand-in for the game's EnchantmentHelper (the game is not available here).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** getEnchantments: a book's StoredEnchantments, else the stack's Enchantments ({id, lvl} each). */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            ListTag list = tag.m_128437_(tag.m_128441_("StoredEnchantments") ? "StoredEnchantments" : "Enchantments", 10);
            for (int i = 0; i < list.size(); i++) {
                Enchantment enchantment = Enchantments.BY_ID.get(list.m_128728_(i).m_128461_("id"));
                if (enchantment != null) {
                    enchantments.put(enchantment, list.m_128728_(i).m_128451_("lvl"));
                }
            }
        }
        return enchantments;
    }
}
