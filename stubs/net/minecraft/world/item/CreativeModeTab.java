// Stand-in for the game's CreativeModeTab (the game is not available here).
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;
    private ItemStack icon = ItemStack.f_41583_;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    public abstract ItemStack m_6976_();

    /** getIconItem: made on first request. */
    public ItemStack m_40787_() {
        if (icon.m_41619_()) {
            icon = m_6976_();
        }
        return icon;
    }

    public String m_40786_() {
        return label;
    }
}
