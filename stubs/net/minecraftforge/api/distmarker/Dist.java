// Stand-in for Forge's Dist (Forge is not available here).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
