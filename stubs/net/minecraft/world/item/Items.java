// Stand-in for the game's Items (the game is not available here): only air, which empty stacks hold.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());
}
