// Stand-in for the game's OreConfiguration (the game is not available here).
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

/**
 * The game keeps a target-state list and an air-exposure discard chance here; this stub keeps one
 * pair.
 */
public class OreConfiguration implements FeatureConfiguration {
    public final RuleTest target;
    public final BlockState state;
    public final int f_67839_;

    public OreConfiguration(RuleTest target, BlockState state, int size) {
        this.target = target;
        this.state = state;
        this.f_67839_ = size;
    }
}
