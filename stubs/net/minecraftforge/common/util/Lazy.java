// Stand-in for Forge's Lazy (Forge is not available here).
package net.minecraftforge.common.util;

import java.util.function.Supplier;

/** A supplier that computes its value on the first get() and returns that same value afterwards. */
public interface Lazy<T> extends Supplier<T> {

    static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<T>() {
            private Supplier<T> source = supplier;
            private T value;

            @Override
            public synchronized T get() {
                if (source != null) {
                    value = source.get();
                    source = null;
                }
                return value;
            }
        };
    }
}
