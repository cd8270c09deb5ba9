/*
 * Registers seven items for one material name into a register the caller supplies, and keeps the
 * returned handles as public fields. Each registry name is the given name plus a suffix such as
 * _sword or _fishing_rod. The sword, shovel, pickaxe and axe also get a tooltip key of the form
 * tooltip.<name>_<suffix>. The item constructors sit inside suppliers, so they run when the
 * deferred register creates its entries, not in this constructor.
 */
package dev.zenrilor.items;

import dev.zenrilor.ModCreativeTab;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CustomToolSet {
    public final RegistryObject<Item> sword;
    public final RegistryObject<Item> shovel;
    public final RegistryObject<Item> pickaxe;
    public final RegistryObject<Item> axe;
    public final RegistryObject<Item> hoe;
    public final RegistryObject<Item> bow;
    public final RegistryObject<Item> fishingRod;

    /**
     * Two sets built with the same name on one register would clash on every registry name. The
     * tier is captured by each supplier and read only when that supplier runs.
     */
    public CustomToolSet(String name, Tier tier, DeferredRegister<Item> register) {
        this.sword = register.register(name + "_sword", () -> new WeaponSwordItem(tier, 3, -2.4f, new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB), "tooltip." + name + "_sword"));
        this.shovel = register.register(name + "_shovel", () -> new ToolShovelItem(tier, 1.5f, -3.0f, new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB), "tooltip." + name + "_shovel"));
        this.pickaxe = register.register(name + "_pickaxe", () -> new ToolPickaxeItem(tier, 1, -2.8f, new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB), "tooltip." + name + "_pickaxe"));
        this.axe = register.register(name + "_axe", () -> new ToolAxeItem(tier, 5f, -3.2f, new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB), "tooltip." + name + "_axe"));
        // The hoe gets no tooltip key because ToolHoeItem takes none.
        this.hoe = register.register(name + "_hoe", () -> new ToolHoeItem(tier, -3, 0f, new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));
        this.bow = register.register(name + "_bow", () -> new WeaponBowItem(new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB)));
        // Unlike the other six, the rod's properties chain two more calls, with 1 and 64.
        this.fishingRod = register.register(name + "_fishing_rod", () -> new ToolFishingRodItem(new Item.Properties().m_41491_(ModCreativeTab.COMPLEXIFY_TAB).m_41487_(1).m_41503_(64)));
    }
}
