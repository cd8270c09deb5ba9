// Stand-in for the game's RuleTest (the game is not available here).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class RuleTest {
    private final String name;

    public RuleTest(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
