// Stand-in for the game's Material (the game is not available here).
package net.minecraft.world.level.material;

/**
 * Holds only a name; the game's materials also carry color, solidity and flammability.
 */
public final class Material {
    public static final Material f_76296_ = new Material("air");
    public static final Material f_76278_ = new Material("stone");
    public static final Material f_76279_ = new Material("metal");
    public static final Material f_76320_ = new Material("wood");
    public static final Material f_76314_ = new Material("dirt");
    public static final Material f_76274_ = new Material("plant");

    private final String name;

    private Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
