// Stand-in for the game's TranslatableComponent (the game is not available here).
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class TranslatableComponent extends BaseComponent {
    private final String key;

    public TranslatableComponent(String key) {
        this.key = key;
    }

    public String m_131328_() {
        return key;
    }

    /** The translation of the key in the loaded language, or the key itself. */
    @Override
    public String m_6111_() {
        return Language.m_128107_().m_6834_(key);
    }
}
