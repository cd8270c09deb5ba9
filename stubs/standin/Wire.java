// Stand-in host: messages between the server and its clients wait here until the host delivers
// them, in order, as a network would. Shared by both sides.
package standin;

import java.util.ArrayDeque;
import java.util.Queue;

public final class Wire {
    private static final Queue<Runnable> QUEUE = new ArrayDeque<>();

    private Wire() {
    }

    public static synchronized void post(Link to, String kind, byte[] data) {
        QUEUE.add(() -> to.deliver(kind, data));
    }

    /** Delivers everything sent so far, and what those deliveries send in turn. */
    public static void flush() {
        Runnable next;
        while ((next = poll()) != null) {
            next.run();
        }
    }

    private static synchronized Runnable poll() {
        return QUEUE.poll();
    }
}
