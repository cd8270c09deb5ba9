// Stand-in host: what the host (or a test) sees and does on a player's client, in JDK types.
// Shared by both sides.
package standin;

import java.util.List;

public interface ClientView {
    /** The open screen's class name, or null. */
    String screen();

    /** The client's open menu's class name. */
    String menu();

    /** Draws the open screen with the mouse at (x, y) from the screen's top-left corner; the text drawn. */
    List<String> render(int x, int y);

    /** The open screen's buttons, after drawing it: their labels, with " (off)" for an inactive one. */
    List<String> buttons();

    /** Clicks the first active button with that label; false when there is none. */
    boolean press(String label);

    /** The player closes the open screen. */
    void closeScreen();
}
