// Stand-in for the game's Component (the game is not available here).
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** getContents: this component's own text, without its siblings. */
    String m_6111_();

    Style m_7383_();

    List<Component> m_7360_();

    /** The whole text: own contents, then each sibling's. */
    default String getString() {
        StringBuilder text = new StringBuilder(m_6111_());
        for (Component sibling : m_7360_()) {
            text.append(sibling.getString());
        }
        return text.toString();
    }
}
