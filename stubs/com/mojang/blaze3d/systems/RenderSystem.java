// Stand-in for the game's RenderSystem (the game is not available here): drawing does nothing,
// but a texture must exist to be bound.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void m_157427_(Supplier<?> shader) {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
    }

    /** setShaderTexture: loads the texture from assets/<namespace>/<path>; fails when it is missing. */
    public static void m_157456_(int unit, ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (RenderSystem.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
        }
    }
}
