/*
 * Draws and runs the client screen for a network input container: a 200 by 166 panel with an
 * energy bar, four upgrade slot squares, an on/off button and a channel button. Both buttons
 * change the container's state on the client, relabel themselves and send an
 * UpdateNetworkInputPacket with the position from getNetworkInput(), the active flag and the
 * channel. m_7286_ stores the energy bar position each frame, and m_6305_ reads it to decide
 * whether to show the energy tooltip. The channel button only acts while the container is
 * inactive, and m_6305_ re-applies that rule every frame.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.NetworkInputContainer;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateNetworkInputPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class NetworkInputScreen extends AbstractContainerScreen<NetworkInputContainer> {
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("complexify", "textures/gui/network_input.png");
    /**
     * Bar size in pixels, shared by the drawing in m_7286_ and the hover test in m_6305_, so the
     * tooltip area matches the drawn bar.
     */
    private final int energyBarWidth = 57;
    private final int energyBarHeight = 18;
    /**
     * Set by m_7286_ to the panel offset plus (111, 49); they stay 0 until m_7286_ first runs.
     */
    private int energyBarX;
    private int energyBarY;

    // Position et taille du bouton d'info
    private int infoButtonX;
    private int infoButtonY;
    private final int infoButtonWidth = 16;  // Largeur du bouton
    private final int infoButtonHeight = 16; // Hauteur du bouton

    /**
     * Kept as fields so the click handlers and m_6305_ can relabel or re-enable the buttons after
     * m_7856_ builds them.
     */
    private Button playPauseButton;
    private Button channelButton; // Déclaration du bouton pour le canal

    public NetworkInputScreen(NetworkInputContainer container, Inventory inv, Component title) {
        super(container, inv, title);
        // 200 and 166 are used to centre the panel and to size the background copy; 166 also
        // places the second label in m_7027_.
        this.f_97726_ = 200;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Half of what is left of f_96543_ and f_96544_ after subtracting 200 and 166; e.g.
        // f_96543_ = 400 puts the panel's left edge at 100.
        int guiLeft = (this.f_96543_ - this.f_97726_) / 2;
        int guiTop = (this.f_96544_ - this.f_97727_) / 2;

        // Ajout du bouton Play/Pause à la position 7, 48
        int buttonX = guiLeft + 7;
        int buttonY = guiTop + 48; // Positionné à 48 pixels sous le haut du GUI
        // The label names the state a click switches to: "OFF" while active, "ON" while inactive.
        this.playPauseButton = new Button(buttonX, buttonY, 40, 20, new TextComponent(this.f_97732_.isActive() ? "OFF" : "ON"), button -> {
            int channel = this.f_97732_.getChannel();
            // Only channels 1 and 2 may be toggled; on any other channel the state is left alone
            // and the local player gets a chat message instead.
            if (channel == 1 || channel == 2) {
                // Read before toggleActive() so the label and the packet both carry the value
                // after the toggle.
                boolean newState = !this.f_97732_.isActive();
                this.f_97732_.toggleActive();
                button.m_93666_(new TextComponent(newState ? "OFF" : "ON"));
                // Sends position, new active flag and current channel so the server gets the same
                // change made here.
                NetworkHandler.CHANNEL.sendToServer(new UpdateNetworkInputPacket(this.f_97732_.getNetworkInput().m_58899_(), newState, this.f_97732_.getChannel()));
            } else {
                LocalPlayer player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Vous utilisez un canal d'inventaire verrouillé"), player.m_142081_());
            }
        });

        this.m_142416_(this.playPauseButton);

        // Ajout du bouton canal
        int channelButtonX = buttonX + 48;
        // Clicks only act while the container is inactive; the button's f_93623_ flag is also set
        // to !isActive() below and again every frame in m_6305_.
        this.channelButton = new Button(channelButtonX, buttonY, 41, 20, new TextComponent("Canal: " + this.f_97732_.getChannel()), button -> {
            // Logique pour changer le canal si le bloc est désactivé
            if (!this.f_97732_.isActive()) {
                // Cycles and wraps: 3 % 7 + 1 = 4, 7 % 7 + 1 = 1; a channel of 0 also becomes 1.
                int newChannel = this.f_97732_.getChannel() % 7 + 1; // Incrémenter le canal entre 1 et 7
                this.f_97732_.setChannel(newChannel);
                button.m_93666_(new TextComponent("Canal: " + newChannel));

                // Synchronisation du changement de canal avec le serveur
                NetworkHandler.CHANNEL.sendToServer(new UpdateNetworkInputPacket(this.f_97732_.getNetworkInput().m_58899_(), this.f_97732_.isActive(), newChannel));
            }
        });
        // Désactiver le bouton si le block est activé (ON)
        this.channelButton.f_93623_ = !this.f_97732_.isActive();
        this.m_142416_(this.channelButton);
    }


    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        int relX = (this.f_96543_ - this.f_97726_) / 2;
        int relY = (this.f_96544_ - this.f_97727_) / 2;

        // Dessiner la texture de fond
        RenderSystem.m_157456_(0, BACKGROUND_TEXTURE);
        // Copies the full 200 by 166 region from the texture's top-left corner to the centred
        // offset.
        this.m_93228_(poseStack, relX, relY, 0, 0, this.f_97726_, this.f_97727_);

        // Stored in fields rather than locals because m_6305_ needs them for the hover test after
        // drawing.
        energyBarX = relX + 111;
        energyBarY = relY + 49;

        // Fond de la barre d'énergie (gris foncé)
        m_93172_(poseStack, energyBarX, energyBarY, energyBarX + energyBarWidth, energyBarY + energyBarHeight, 0xFF555555);

        // Rendu de la progression de l'énergie (vert)
        int energyStored = this.f_97732_.getEnergy();
        int maxEnergy = this.f_97732_.getMaxEnergy();
        // Width of the green fill in proportion to stored energy, truncated: 500 of 1000 gives 0.5
        // * 57 = 28.5, drawn 28 wide; full energy fills all 57.
        int energyLevel = (int) ((float) energyStored / maxEnergy * energyBarWidth);
        // Drawn after the grey rectangle so the green part covers its left end.
        m_93172_(poseStack, energyBarX, energyBarY, energyBarX + energyLevel, energyBarY + energyBarHeight, 0xFF00FF00);

        // Rendu des cases de l'inventaire d'amélioration
        int upgradeInventoryX = relX + 180;
        // Four 18 by 18 squares start at offset (180, 20) and step 20 pixels down, at y 20, 40, 60
        // and 80, leaving a 2 pixel gap between them.
        int upgradeInventoryY = relY + 20;

        // Rendu des 4 cases d'amélioration
        for (int i = 0; i < 4; i++) {
            int slotX = upgradeInventoryX;
            int slotY = upgradeInventoryY + (i * 20);
            m_93172_(poseStack, slotX, slotY, slotX + 18, slotY + 18, 0xFFCCCCCC); // Rendu des emplacements
        }

    }
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // Draws f_96539_ at (8, 6) and f_169604_ at (8, 166 - 96 + 2 = 72), both in 4210752, the
        // same colour as 0x404040.
        this.f_96547_.m_92889_(poseStack, this.f_96539_, 8.0F, 6.0F, 4210752);
        this.f_96547_.m_92889_(poseStack, this.f_169604_, 8.0F, (float)(this.f_97727_ - 96 + 2), 4210752);
    }
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Re-applied each frame so the channel button follows the active state after a toggle; the
        // null check skips this while the button has not been built.
        if (this.channelButton != null) {
            this.channelButton.f_93623_ = !this.f_97732_.isActive();
        }


        // m_7333_ comes first so everything drawn by super and the tooltips lands on top of it.
        this.m_7333_(poseStack);
        // After super draws, the mouse is tested against the bar rectangle stored by m_7286_; the
        // bounds are half-open, so x runs from energyBarX to energyBarX + 56 and y to energyBarY +
        // 17.
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        // Vérification du survol de la barre d'énergie
        if (mouseX >= energyBarX && mouseX < energyBarX + energyBarWidth && mouseY >= energyBarY && mouseY < energyBarY + energyBarHeight) {
            int energyStored = this.f_97732_.getEnergy();
            int maxEnergy = this.f_97732_.getMaxEnergy();

            // Values are re-read while hovered, giving text such as "Energie: 500 / 1000 RF".
            String tooltipText = "Energie: " + energyStored + " / " + maxEnergy + " RF";
            Component energyText = new TranslatableComponent(tooltipText);

            // Afficher le tooltip avec le message
            this.m_96602_(poseStack, energyText, mouseX, mouseY);
        }

        // Rendu des tooltips
        this.m_7025_(poseStack, mouseX, mouseY);
    }

}
