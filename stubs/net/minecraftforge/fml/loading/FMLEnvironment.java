// Stand-in for Forge's FMLEnvironment (Forge is not available here). Each side's copy of the game
// (the client runs in a class loader of its own) holds its own value.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
