// Stand-in for the game's PlacementUtils (the game is not available here): placed features are
// registered by name, each name once.
package net.minecraft.data.worldgen.placement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    private static final Map<String, Holder<PlacedFeature>> PLACED_FEATURES = new HashMap<>();

    /** register */
    public static Holder<PlacedFeature> m_206513_(String name, Holder<? extends ConfiguredFeature<?, ?>> feature, PlacementModifier... modifiers) {
        @SuppressWarnings("unchecked")
        Holder<PlacedFeature> holder = Holder.m_205709_(new PlacedFeature((Holder<ConfiguredFeature<?, ?>>) feature, List.of(modifiers)));
        if (PLACED_FEATURES.putIfAbsent(name, holder) != null) {
            throw new IllegalStateException("Duplicate placed feature " + name);
        }
        return holder;
    }
}
