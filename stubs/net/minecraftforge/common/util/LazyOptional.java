// Stand-in for Forge's LazyOptional (Forge is not available here).
package net.minecraftforge.common.util;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * A value resolved from its supplier on first use, until invalidated. Casts share the state of
 * the optional they came from, so invalidating one invalidates all of them.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(new State());

    /** Shared by an optional and its casts. */
    private static final class State {
        @Nullable
        NonNullSupplier<?> supplier;
        @Nullable
        Object value;
        boolean resolved;
        boolean valid = true;
    }

    private final State state;

    private LazyOptional(State state) {
        this.state = state;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) {
        if (supplier == null) {
            return empty();
        }
        State state = new State();
        state.supplier = supplier;
        return new LazyOptional<>(state);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    public <X> LazyOptional<X> cast() {
        return new LazyOptional<>(state);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private T getValue() {
        synchronized (state) {
            if (!state.valid || state.supplier == null) {
                return null;
            }
            if (!state.resolved) {
                state.value = Objects.requireNonNull(state.supplier.get(), "LazyOptional supplier returned null");
                state.resolved = true;
            }
            return (T) state.value;
        }
    }

    public boolean isPresent() {
        return getValue() != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        Objects.requireNonNull(consumer);
        T value = getValue();
        if (value != null) {
            consumer.accept(value);
        }
    }

    public T orElse(T other) {
        T value = getValue();
        return value != null ? value : other;
    }

    public T orElseThrow() {
        T value = getValue();
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(getValue());
    }

    /** Makes this optional, and every cast of it, empty from now on. */
    public void invalidate() {
        synchronized (state) {
            state.valid = false;
            state.value = null;
        }
    }
}
