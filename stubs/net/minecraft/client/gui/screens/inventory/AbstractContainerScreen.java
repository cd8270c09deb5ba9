// Stand-in for the game's AbstractContainerScreen, with Forge's accessors (the game is not available here).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        // The player's name is the inventory label here, while the game uses the inventory's
        // translated name.
        this.f_169604_ = inventory.f_35978_.m_7755_();
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** render: background, widgets, then the labels. */
    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
        m_7286_(pose, partialTicks, mouseX, mouseY);
        super.m_6305_(pose, mouseX, mouseY, partialTicks);
        // Unlike the game, the pose is not first moved to the left and top corner, so the labels
        // are not offset.
        m_7027_(pose, mouseX, mouseY);
    }

    protected abstract void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY);

    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
        f_96547_.m_92889_(pose, f_96539_, 8, 6, 0x404040);
        f_96547_.m_92889_(pose, f_169604_, 8, f_97727_ - 94, 0x404040);
    }

    /** renderTooltip of the hovered slot: the stand-in draws no item tooltips. */
    protected void m_7025_(PoseStack pose, int mouseX, int mouseY) {
    }

    public T m_6262_() {
        return f_97732_;
    }

    /** The client's menu is closed with the screen. */
    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) {
            f_97732_.m_6877_(f_96541_.f_91074_);
        }
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }
}
