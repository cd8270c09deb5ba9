// Stand-in for Forge's IEventBus (Forge is not available here).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A class: its static @SubscribeEvent methods; an object: its non-static ones. Once each; a
     * @SubscribeEvent method of the other kind is refused with IllegalArgumentException. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Reaches every listener of the event's type; true when the event was canceled. */
    boolean post(Event event);
}
