// Stand-in for Forge's ForgeRegistries (Forge is not available here): the four registries the mod
// fills, with the game's air in the first two.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new ForgeRegistry<>("block entity type");
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = new ForgeRegistry<>("menu");

    static {
        BLOCKS.register(new ResourceLocation("minecraft", "air"), Blocks.f_50016_);
        ITEMS.register(new ResourceLocation("minecraft", "air"), Items.f_41852_);
    }
}
