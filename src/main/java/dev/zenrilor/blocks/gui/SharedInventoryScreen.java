/*
 * Shows a shared inventory menu over a 176 by 222 background from shi_54.png, with the title and a
 * second label drawn on it; it sends nothing to the server and adds no widgets of its own.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.blocks.containers.SharedInventoryMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SharedInventoryScreen extends AbstractContainerScreen<SharedInventoryMenu> {
    // Déclaration de la texture
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("complexify", "textures/gui/shi_54.png");

    public SharedInventoryScreen(SharedInventoryMenu container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        // Dimensions de la texture
        this.f_97726_ = 176;
        this.f_97727_ = 222;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Order matters: m_7333_ first, then super, then m_7025_ last so tooltips sit on top of
        // the slots.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        // Bind the texture before blitting
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // Uses f_97735_ and f_97736_ as the top-left corner and copies the full 176 by 222 region
        // from the texture origin.
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, 8.0F, 6.0F, 4210752);
        // The second label goes at y 222 - 94 = 128.
        this.f_96547_.m_92889_(poseStack, this.f_169604_, 8.0F, (float)(this.f_97727_ - 94), 4210752);
    }
}
