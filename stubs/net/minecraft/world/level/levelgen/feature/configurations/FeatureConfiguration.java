// Stand-in for the game's FeatureConfiguration (the game is not available here).
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
