// Stand-in for the game's TooltipFlag (the game is not available here).
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();

    enum Default implements TooltipFlag {
        f_7536_, f_7537_;

        /** isAdvanced */
        @Override
        public boolean m_7050_() {
            return this == f_7537_;
        }
    }
}
