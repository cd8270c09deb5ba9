/*
 * Draws a network storage screen: a background texture, a vertical energy gauge filled from the
 * bottom, the title, a second label and the raw energy number. The energy value is read from index
 * 0 of the container's data, scaled by mapNumber from the 0 to 64 range onto 0 to 62 pixels, and
 * drawn from the same texture that bindTexture sets up for the background.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.NetworkStorageContainer;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class NetworkStorageScreen extends AbstractContainerScreen<NetworkStorageContainer> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("complexify", "textures/gui/network_storage.png");

    public NetworkStorageScreen(NetworkStorageContainer container, Inventory playerInv, Component name) {
        super(container, playerInv, name);

        // Both offsets are fixed at 0 and not recomputed here, so every draw below uses them as
        // its origin.
        this.f_97735_ = 0;
        this.f_97736_ = 0;
    }

    @Override
    public void m_6305_(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        super.m_6305_(stack, mouseX, mouseY, partialTicks);

        final int energy = this.f_97732_.data.m_6413_(0);
        // E.g. energy 32 gives 32 / 64 * 62 = 31 pixels; 64 gives the full 62, and values above 64
        // give more than 62.
        final int energyScaled = (int) mapNumber(energy, 0, 64, 0, 62);

        bindTexture();
        // The gauge's bottom stays at y 75 while its top rises with energyScaled; rows are read
        // from u 176, v 62 - energyScaled, so the lower part of the 62-pixel strip is shown.
        m_93228_(stack, f_97735_ + 118, f_97736_ + 75 - energyScaled, 176, 62 - energyScaled, 30, energyScaled);
        // Labels are drawn here, after super, because m_7027_ is left empty.
        this.f_96547_.m_92889_(stack, this.f_96539_, f_97735_+20, f_97736_+5, 0x404040);
        this.f_96547_.m_92889_(stack, this.f_169604_, f_97735_+8, f_97736_+75, 0x404040);
        this.f_96547_.m_92883_(stack, "" + energy, f_97735_+105, f_97736_+12, 0x404040);
        this.m_7025_(stack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack stack, float partialTicks, int mouseX, int mouseY) {
        m_7333_(stack);
        bindTexture();
        m_93228_(stack, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    protected void m_7027_(PoseStack stack, int mouseX, int mouseY) {

    }

    /**
     * Sets the shader from GameRenderer::m_172817_, resets the colour to opaque white and binds
     * TEXTURE to slot 0; called before both the background and the gauge draw.
     */
    public static void bindTexture() {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
    }

    /**
     * Linear remap: shifts x by in_min, scales by the ratio of the output span to the input span,
     * then adds out_min.
     */
    public static double mapNumber(double x, double in_min, double in_max, double out_min, double out_max) {
        return (x - in_min) / (in_max - in_min) * (out_max - out_min) + out_min;
    }
}
