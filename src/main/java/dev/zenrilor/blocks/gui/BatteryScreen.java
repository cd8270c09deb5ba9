package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.BatteryMenu;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateBatteryPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BatteryScreen extends AbstractContainerScreen<BatteryMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("complexify", "textures/gui/battery_gui.png");
    private Button activeButton;
    private Button outputModeButton;

    public BatteryScreen(BatteryMenu menu, Inventory inv, Component title) {

        super(menu, inv, title);

        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Calcul de la position absolue en fonction de la position relative
        int guiX = (this.f_96543_ - this.f_97726_) / 2;
        int guiY = (this.f_96544_ - this.f_97727_) / 2;

        // Position du bouton "ON/OFF"
        int activeX = guiX + 7;  // 7 pixels après le bord gauche du GUI
        int activeY = guiY + 18;  // 18 pixels après le bord supérieur du GUI

        activeButton = new Button(activeX, activeY, 40, 20, new TextComponent(this.f_97732_.isActive() ? "OFF" : "ON"), button -> {
            boolean newState = !this.f_97732_.isActive(); // Nouvel état inverse de celui actuel
            this.f_97732_.toggleActive();
            button.m_93666_(new TextComponent(newState ? "OFF" : "ON")); // Met à jour le texte du bouton

            // Envoie la mise à jour au serveur avec le nouvel état et le mode actuel
            NetworkHandler.CHANNEL.sendToServer(new UpdateBatteryPacket(this.f_97732_.getBattery().m_58899_(), newState, this.f_97732_.isOutputMode()));

        });

        this.m_142416_(activeButton);

        // Calcul de la position du bouton "Output/Input" en fonction du bouton "activeButton"
        int outputModeX = activeX; // Aligné avec le bouton "activeButton"
        int outputModeY = activeY + 25; // 25 pixels sous le bouton "activeButton"

        outputModeButton = new Button(outputModeX, outputModeY, 40, 20, new TextComponent(this.f_97732_.isOutputMode() ? "Output" : "Input"), button -> {
            if (!this.f_97732_.isActive()) { // Vérifie si la batterie n'est pas active
                boolean newMode = !this.f_97732_.isOutputMode(); // Nouvel état inverse de celui actuel
                this.f_97732_.toggleOutputMode();
                button.m_93666_(new TextComponent(newMode ? "Output" : "Input")); // Met à jour le texte du bouton

                // Envoie la mise à jour au serveur avec l'état actuel et le nouveau mode
                NetworkHandler.CHANNEL.sendToServer(new UpdateBatteryPacket(this.f_97732_.getBattery().m_58899_(), this.f_97732_.isActive(), newMode));
            }
        });

        outputModeButton.f_93623_ = !this.f_97732_.isActive();

        this.m_142416_(outputModeButton);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, TEXTURE);
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        // Afficher la jauge d'énergie
        int energyBarHeight = 50;
        int energyStored = this.f_97732_.getEnergy();
        int maxEnergy = this.f_97732_.getMaxEnergy();
        int energyHeight = (int) ((float) energyStored / maxEnergy * energyBarHeight);

        // Calculer la couleur de la jauge (du rouge au vert en fonction de l'énergie)
        float energyRatio = (float) energyStored / maxEnergy;
        float red = 1.0F - energyRatio;  // De 1 (rouge) à 0 (vert)
        float green = energyRatio;        // De 0 à 1
        RenderSystem.m_157429_(red, green, 0.0F, 1.0F);  // Appliquer la couleur dynamiquement

        // Dessiner la jauge d'énergie
        int barX = this.f_97735_ + 80;  // Position X de la jauge
        int barY = this.f_97736_ + 20 + (energyBarHeight - energyHeight); // Position Y modifiée

        // Dessiner la jauge d'énergie, alignée bas
        this.m_93228_(poseStack, barX, barY, 178, 14, 16, energyHeight); // 178, 14 est la position de texture dans l'image de la jauge

        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (outputModeButton != null) {
            outputModeButton.f_93623_ = !this.f_97732_.isActive();
        }

        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.m_7025_(poseStack, mouseX, mouseY);

        // Vérifier si la souris est sur la jauge d'énergie
        int barX = this.f_97735_ + 80;
        int barY = this.f_97736_ + 20;
        int barWidth = 16;
        int barHeight = 50;

        if (mouseX >= barX && mouseX <= barX + barWidth && mouseY >= barY && mouseY <= barY + barHeight) {
            // La souris est sur la jauge, afficher l'info-bulle
            String energyText = ""+this.f_97732_.getEnergy();
            String maxEnergyText = ""+this.f_97732_.getMaxEnergy();
            String midText = " / ";
            String endText = " RF";
            // Créer une info-bulle avec le texte coloré
            Component tooltipComponent = new TranslatableComponent(energyText)
                    .m_130940_(ChatFormatting.GREEN) // Partie 1 : Vert
                    .m_7220_(new TranslatableComponent(midText)
                            .m_130940_(ChatFormatting.GRAY)) // Séparateur : Gris
                    .m_7220_(new TranslatableComponent(maxEnergyText)
                            .m_130940_(ChatFormatting.GREEN)) // Partie 2 : Vert
                    .m_7220_(new TranslatableComponent(endText)
                            .m_130940_(ChatFormatting.RED)); // Partie 3 : Rouge
            // Afficher l'info-bulle
            this.m_96602_(poseStack, tooltipComponent, mouseX, mouseY);
        }
    }
}
