package dev.zenrilor.blocks.gui.buttons;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class InventoryButton extends Button {
    private static final String modid = "complexify";
    private final boolean selected;
    private final boolean special;
    private final int textureX;
    private final int textureY;

    private static final ResourceLocation NORMAL_TEXTURE = new ResourceLocation(modid, "textures/gui/button_normal.png");
    private static final ResourceLocation SPECIAL_TEXTURE = new ResourceLocation(modid, "textures/gui/button_special.png");

    public InventoryButton(int x, int y, int width, int height, Component title, boolean selected, boolean special, OnPress onPress) {
        super(x, y, width, height, title, onPress);
        this.selected = selected;
        this.special = special;
        this.textureX = selected ? 20 : 0;  // Change the button texture based on the selection state
        this.textureY = 0;
    }

    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        poseStack.m_85836_();


        // Apply a scale transformation if the button is selected
        if (this.selected) {
            float scale = 1.1f;
            poseStack.m_85837_(this.f_93620_ + this.f_93618_ / 2.0, this.f_93621_ + this.f_93619_ / 2.0, 0);
            poseStack.m_85841_(scale, scale, 1.0f);
            poseStack.m_85837_(-(this.f_93620_ + this.f_93618_ / 2.0), -(this.f_93621_ + this.f_93619_ / 2.0), 0);
        } else {
            RenderSystem.m_157429_(0.7f, 0.7f, 0.7f, 1.0f); // Couleur plus sombre pour les boutons non sélectionnés
        }

        ResourceLocation texture = this.special ? SPECIAL_TEXTURE : NORMAL_TEXTURE;

        RenderSystem.m_157456_(0, texture);

        // Render button texture
        int xOffset = this.selected ? 2 : 0;  // Adjust x position based on whether the button is selected
        m_93228_(poseStack, this.f_93620_ - xOffset, this.f_93621_, this.textureX, this.textureY, this.f_93618_, this.f_93619_);

        poseStack.m_85849_();
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f); // Réinitialise la couleur à la normale pour ne pas affecter d'autres éléments

    }
}
