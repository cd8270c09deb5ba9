// Stand-in for the game's BlockState (the game is not available here): a block's one state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Material;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public Material m_60767_() {
        return block.material();
    }

    public boolean m_60795_() {
        return m_60767_() == Material.f_76296_;
    }

    @Override
    public String toString() {
        return "Block{" + block + "}";
    }
}
