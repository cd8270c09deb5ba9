// Stand-in for the game's DiggerItem (the game is not available here): a tool is right for the
// blocks whose material it mines.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public class DiggerItem extends TieredItem {
    private final Set<Material> mineable;
    private final float speed;
    private final float attackDamage;

    protected DiggerItem(float attackDamageBaseline, float attackSpeed, Tier tier, Set<Material> mineable, Item.Properties properties) {
        super(tier, properties);
        this.mineable = mineable;
        this.speed = tier.m_6624_();
        this.attackDamage = attackDamageBaseline + tier.m_6631_();
    }

    /** getDestroySpeed */
    public float m_8102_(ItemStack stack, BlockState state) {
        return mineable.contains(state.m_60767_()) ? speed : 1.0F;
    }

    /** getAttackDamage */
    public float m_40915_() {
        return attackDamage;
    }

    @Override
    public boolean m_8096_(BlockState state) {
        return mineable.contains(state.m_60767_());
    }
}
