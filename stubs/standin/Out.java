// Stand-in host: what the game prints, kept for whoever wants to read it back. Shared by the
// server's and the client's copies of the game.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Out {
    private static final List<String> LINES = new ArrayList<>();

    private Out() {
    }

    public static synchronized void print(String line) {
        LINES.add(line);
        System.out.println(line);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(LINES);
    }

    /** The lines printed since the given count. */
    public static synchronized List<String> since(int count) {
        return new ArrayList<>(LINES.subList(count, LINES.size()));
    }

    public static synchronized int count() {
        return LINES.size();
    }
}
