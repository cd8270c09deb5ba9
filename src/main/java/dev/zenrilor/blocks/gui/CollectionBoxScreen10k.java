/*
 * Client screen for a collection box that shows a row of five capacity buttons. Clicking one sets
 * the block's capacity locally and sends `UpdateCapacityPacket` with the block position to the
 * server. Each button is active only while the stored amount fits the option and the option is not
 * already the capacity. The render pass prints "stored / capacity" and a red warning line.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.CollectionBoxContainer10K;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.UpdateCapacityPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CollectionBoxScreen10k extends AbstractContainerScreen<CollectionBoxContainer10K> {
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("complexify", "textures/gui/collection_box_10k.png");

    public CollectionBoxScreen10k(CollectionBoxContainer10K container, Inventory inv, Component title) {
        super(container, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    private String getStringForButton(int value) {
        // Only 10048 gets the short label "10K"; every other value shows as its plain number.
        if (value == 10048)
            return "10K";
        else {
            return String.valueOf(value);
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Example with a 480-wide screen: (480 − 176) / 2 + 7 = 159.
        int guiX = (this.f_96543_ - this.f_97726_) / 2 + 7;
        int guiY = (this.f_96544_ - this.f_97727_) / 2 + 48;
        int buttonWidth = 30;
        int buttonHeight = 20;
        int spacing = 2;

        // Button i sits at guiX + i × 32, so the five buttons span 5 × 30 + 4 × 2 = 158 px.
        int[] capacityOptions = {1, 16, 128, 1024, 10048};

        for (int i = 0; i < capacityOptions.length; i++) {
            int option = capacityOptions[i];

            Button capacityButton = new Button(
                    guiX + i * (buttonWidth + spacing), guiY, buttonWidth, buttonHeight,
                    new TextComponent(getStringForButton(option)),
                    button -> {
                        // Repeats the stored-amount test at click time. The current-capacity test
                        // is left to the active flag set in the render override.
                        if(this.f_97732_.getTileEntity().getStoredAmount() <= option){
                            this.f_97732_.getTileEntity().setCapacity(option);

                            // Envoyer la mise à jour au serveur
                            NetworkHandler.CHANNEL.sendToServer(new UpdateCapacityPacket(
                                    this.f_97732_.getTileEntity().m_58899_(), option));
                        }
                    }) {
                // The active state is recomputed every frame before drawing. Example: with 200
                // stored, 1, 16 and 128 are disabled, and 1024 or 10048 is disabled only if it is
                // the current capacity.
                @Override
                public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
                    // Désactive le bouton si cette capacité est inférieure au stockage actuel ou si la capacité est déjà celle-ci
                    this.f_93623_ = CollectionBoxScreen10k.this.f_97732_.getTileEntity().getStoredAmount() <= option;
                    this.f_93623_ = this.f_93623_ && CollectionBoxScreen10k.this.f_97732_.getTileEntity().getCapacity() != option;
                    super.m_6303_(poseStack, mouseX, mouseY, partialTicks);
                }
            };

            this.m_142416_(capacityButton);
        }
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, BACKGROUND_TEXTURE);
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        int stored = this.f_97732_.getTileEntity().getStoredAmount();
        int capacity = this.f_97732_.getTileEntity().getCapacity();
        String displayText = stored + " / " + capacity;
        // Drawn after `super.m_6305_`, so the text lies over the panel, positioned relative to its
        // top-left corner.
        this.f_96547_.m_92883_(poseStack, displayText, this.f_97735_ + 105, this.f_97736_ + 33, 0x404040);

        this.f_96547_.m_92883_(poseStack, "A ne pas utiliser comme stockage", this.f_97735_ + 6, this.f_97736_ + 10, 0xFF5555);

        // Tooltips are drawn last so they sit above the text.
        this.m_7025_(poseStack, mouseX, mouseY);
    }
}
