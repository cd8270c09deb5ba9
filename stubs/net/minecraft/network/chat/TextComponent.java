// Stand-in for the game's TextComponent (the game is not available here).
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    public static final Component f_131282_ = new TextComponent("");

    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    @Override
    public String m_6111_() {
        return text;
    }
}
