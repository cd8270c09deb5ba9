/*
 * Client screen for `BigSharedInventoryMenu`. It draws a 175×275 panel cut from a 512×512 texture,
 * plus the title and inventory labels. A button beside the panel closes the screen and sends the
 * server a `PlayerIdPacket` with the local player's id and the value 1.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.BigSharedInventoryMenu;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.PlayerIdPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BigSharedInventoryScreen extends AbstractContainerScreen<BigSharedInventoryMenu> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("complexify", "textures/gui/shi_81.png");

    public BigSharedInventoryScreen(BigSharedInventoryMenu container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        this.f_97726_ = 175; // Largeur de l'interface
        this.f_97727_ = 275; // Hauteur de l'interface
    }

    @Override
    protected void m_7856_() {

        super.m_7856_();

        // `f_97735_`/`f_97736_` are set by `super.m_7856_()`, so the button must be added after
        // that call. An x offset of 176 puts it just right of the 175-wide panel.
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 38, 20, 16, new TextComponent("1"), button -> {
            changeInventory();
        }));
    }

    private void changeInventory() {

        // The screen is closed first; the packet is sent afterwards, using the id read from the
        // local player.
        this.f_96541_.m_91152_(null);
        LocalPlayer player = this.f_96541_.f_91074_;
        String playerId = player.m_142081_().toString();

        NetworkHandler.CHANNEL.sendToServer(new PlayerIdPacket(playerId, 1));
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // The texture sheet is 512×512 and the panel is 275 tall, so the sheet size is passed
        // explicitly rather than assuming 256×256.
        this.m_93133_(poseStack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 512, 512);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, 8, 6, 4210752);
        // The inventory label sits at 275 − 94 = 181 from the panel top.
        this.f_96547_.m_92889_(poseStack, this.f_169604_, 8, this.f_97727_ - 94, 4210752);
    }
}
