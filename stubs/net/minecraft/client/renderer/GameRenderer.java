// Stand-in for the game's GameRenderer (the game is not available here).
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionTexShader: no shaders in the stand-in. */
    public static Object m_172817_() {
        return null;
    }
}
