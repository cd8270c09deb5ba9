// Stand-in for the game's PlacementModifier (the game is not available here).
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
