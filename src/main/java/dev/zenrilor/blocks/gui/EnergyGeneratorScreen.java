/*
 * Client screen for an energy generator that draws the background and a vertical energy bar filled
 * from the bottom in proportion to energy over max energy. Hovering the bar shows "energy / max
 * RF". The background pass stores the bar's screen position in fields, and the hover test in
 * `m_6305_` reads those fields after `super.m_6305_` has run the background pass.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.EnergyGeneratorContainer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EnergyGeneratorScreen  extends AbstractContainerScreen<EnergyGeneratorContainer> {
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("complexify", "textures/gui/energy_generator.png");

    private final int energyBarWidth = 16;
    private final int energyBarHeight = 50;

    /**
     * Written on every background draw; both are 0 until the first one.
     */
    private int energyBarX;
    private int energyBarY;

    public EnergyGeneratorScreen(EnergyGeneratorContainer container, Inventory inv, Component title) {
        super(container, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 167;
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        // Uses the same centring formula as the screen's own left/top position.
        int guiX = (this.f_96543_ - this.f_97726_) / 2;
        int guiY = (this.f_96544_ - this.f_97727_) / 2;

        RenderSystem.m_157456_(0, BACKGROUND_TEXTURE);
        this.m_93228_(poseStack, guiX, guiY, 0, 0, this.f_97726_, this.f_97727_);

        // Dessiner la zone d'énergie
        energyBarX = guiX + 150; // Position X de la barre d'énergie
        energyBarY = guiY + 20;  // Position Y de la barre d'énergie

        // Dessiner le fond de la barre d'énergie
        this.m_93172_(poseStack, energyBarX, energyBarY, energyBarX + energyBarWidth, energyBarY + energyBarHeight, 0xFF555555); // Couleur de fond de la barre

        // Calculer la hauteur de la barre d'énergie en fonction de l'énergie actuelle
        int energyStored = this.f_97732_.getEnergy();
        int maxEnergy = this.f_97732_.getMaxEnergy();
        // Example: 250 of 1000 gives 0.25 × 50 = 12.5, which the cast truncates to 12 px.
        int filledHeight = (int)(energyBarHeight * ((float) energyStored / maxEnergy)); // Calculer la hauteur remplie

        // Dessiner la barre d'énergie
        this.m_93172_(poseStack, energyBarX, energyBarY + energyBarHeight - filledHeight, energyBarX + energyBarWidth, energyBarY + energyBarHeight, 0xFF00FF00); // Couleur verte pour la barre d'énergie
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, 8, 6, 0x404040);
        // 167 − 96 + 2 = 73 px below the panel top.
        this.f_96547_.m_92889_(poseStack, this.f_169604_, 8, this.f_97727_ - 96 + 2, 0x404040);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        // This call runs `m_7286_`, which refreshes `energyBarX`/`energyBarY` before the hover
        // test below.
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        // Vérifier si la souris est sur la jauge d'énergie
        if (mouseX >= energyBarX && mouseX < energyBarX + energyBarWidth && mouseY >= energyBarY && mouseY < energyBarY + energyBarHeight) {
            String energyText = ""+this.f_97732_.getEnergy();
            String maxEnergyText = ""+this.f_97732_.getMaxEnergy();
            String midText = " / ";
            String endText = " RF";

            // The numbers are used as translation keys; when a key has no translation, its text is
            // shown as is.
            Component tooltipComponent = new TranslatableComponent(energyText)
                    .m_130940_(ChatFormatting.GREEN) // Partie 1 : Vert
                    .m_7220_(new TranslatableComponent(midText)
                            .m_130940_(ChatFormatting.GRAY))
                    .m_7220_(new TranslatableComponent(maxEnergyText)
                            .m_130940_(ChatFormatting.GREEN)) // Partie 2 : Vert
                    .m_7220_(new TranslatableComponent(endText)
                            .m_130940_(ChatFormatting.RED)); // Partie 3 : Rouge

            this.m_96602_(poseStack, tooltipComponent, mouseX, mouseY);
        }

        // Slot tooltips are drawn after the energy tooltip.
        this.m_7025_(poseStack, mouseX, mouseY);
    }

}
