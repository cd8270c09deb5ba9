/*
 * Defines one static creative-mode tab whose overridden method returns a fresh stack of the
 * amazonite stone ore block.
 */
package dev.zenrilor;

import dev.zenrilor.registry.ModBlocks;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTab {
    public static final CreativeModeTab COMPLEXIFY_TAB = new CreativeModeTab("complexify_tab") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ModBlocks.AMAZONITE_STONE_ORE.get());
        }
    };
}
