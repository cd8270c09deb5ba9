// Stand-in for Forge's FMLPaths (Forge is not available here).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    private Path path;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return path;
    }

    /** The loader sets every path below the game directory. */
    public static void loadAbsolutePaths(Path gameDir) {
        for (FMLPaths value : values()) {
            value.path = gameDir.resolve(value.relative).toAbsolutePath().normalize();
        }
    }
}
