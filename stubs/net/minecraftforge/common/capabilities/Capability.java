// Stand-in for Forge's Capability (Forge is not available here).
package net.minecraftforge.common.capabilities;

/** A named kind of service a block entity can offer; compared by identity. */
public final class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
