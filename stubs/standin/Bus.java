// Stand-in for Forge's event bus (Forge is not available here).
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class Bus implements IEventBus {
    /**
     * Listeners run in the order they were added. Forge's bus orders them by priority first, which
     * this stub ignores.
     */
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> registered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @Override
    public synchronized void register(Object target) {
        if (!registered.add(target)) {
            return;
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) != isClass) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + (isClass ? " must be static: register was called with its class"
                        : " must not be static: register was called with an instance"));
            }
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                methods.add(method);
            }
        }
        for (Method method : methods) {
            method.setAccessible(true);
            Class<?> eventType = method.getParameterTypes()[0];
            Object receiver = isClass ? null : target;
            listeners.add(event -> {
                if (eventType.isInstance(event)) {
                    invoke(method, receiver, event);
                }
            });
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (e.getCause() instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The listener's event type is not known from the lambda; an event of another type fails the
     * lambda's own cast, which happens right here, and that listener is skipped for that type of
     * event from then on.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();
        listeners.add(event -> {
            if (accepts.getOrDefault(event.getClass(), true)) {
                accepts.put(event.getClass(), deliver((Consumer<Event>) listener, event));
            }
        });
    }

    private static boolean deliver(Consumer<Event> listener, Event event) {
        try {
            listener.accept(event);
            return true;
        } catch (ClassCastException e) {
            StackTraceElement top = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            if (top == null || !top.getClassName().equals(Bus.class.getName()) || !top.getMethodName().equals("deliver")) {
                throw e;
            }
            return false;
        }
    }

    @Override
    public boolean post(Event event) {
        // Every listener runs even after one cancels the event. Forge's bus skips a canceled event
        // for listeners that did not ask to receive canceled events.
        for (Consumer<Event> listener : listeners) {
            listener.accept(event);
        }
        return event.isCanceled();
    }
}
