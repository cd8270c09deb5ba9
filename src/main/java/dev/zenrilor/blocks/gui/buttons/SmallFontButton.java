package dev.zenrilor.blocks.gui.buttons;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class SmallFontButton extends Button {
    private final float scale;

    public SmallFontButton(int x, int y, int width, int height, Component text, OnPress onPress, float scale) {
        super(x, y, width, height, text, onPress);
        this.scale = scale;
    }

    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Le fond du bouton d'abord, sans son texte en taille normale, puis le petit texte par-dessus
        Component text = this.m_6035_();
        this.m_93666_(new TextComponent(""));
        super.m_6303_(poseStack, mouseX, mouseY, partialTicks);
        this.m_93666_(text);

        poseStack.m_85836_();
        poseStack.m_85841_(this.scale, this.scale, this.scale);

        // Recalculer la position du texte après le scaling
        float scaledInverse = 1.0F / this.scale;
        int centeredX = (int) ((this.f_93620_ + this.f_93618_ / 2) * scaledInverse) - Minecraft.m_91087_().f_91062_.m_92895_(text.getString()) / 2;
        int centeredY = (int) ((this.f_93621_ + (this.f_93619_ - 8) / 2) * scaledInverse) + 2; // Ajustement vertical pour que le texte soit bien centré

        // Dessiner le texte après le scaling avec la nouvelle position
        Minecraft.m_91087_().f_91062_.m_92889_(poseStack, text, centeredX, centeredY, 0x404040); // Gris foncé

        // Réinitialise le scaling après avoir dessiné le texte
        poseStack.m_85849_();
    }
}
