/*
 * Client screen for SharedInventoryMenu5. It shows a 175 by 275 panel image, two labels, and a
 * column of seven buttons on its right that ask the server to open a different numbered storage.
 * Buttons 1 to 4, 6 and Premium each check one key in Complexify.fakePermissions. With the key,
 * changeInventory calls m_6877_ on f_97732_ and sends a NetworkStorageOpenPacket with the player's
 * id, 81 and the number; without it, the player only gets a chat message. The "=)" button in the
 * fifth row does nothing when clicked.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.containers.SharedInventoryMenu5;
import dev.zenrilor.network.NetworkHandler;
import dev.zenrilor.network.NetworkStorageOpenPacket;

import java.util.Set;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class SharedInventoryScreen5 extends AbstractContainerScreen<SharedInventoryMenu5> {
    /**
     * m_7286_ draws only the top-left f_97726_ by f_97727_ region of this image, passing 512 and
     * 512 as its size.
     */
    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("complexify", "textures/gui/shi_81.png");

    public SharedInventoryScreen5(SharedInventoryMenu5 container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        // The same 175 and 275 set the drawn region, the lower label's y of 275 - 94 = 181, and
        // the button column's x offset of 176, one past the width.
        this.f_97726_ = 175;
        this.f_97727_ = 275;
    }

    /**
     * Nouveau boutton qui fait changer l'inventaire
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Ajouter un bouton pour changer d'inventaire
        // Centré en dehors du cadre, en haut à droite
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 38, 20, 16,
                new TextComponent("1"), button -> {
            // Logique pour changer d'inventaire
            Set<String> fakePermissions = Complexify.fakePermissions;
            // Only an exact key match in Complexify.fakePermissions sends this request. With an
            // empty set, every checked button takes the locked branch.
            if(fakePermissions.contains("complexify.networkstorage.1")) {
                changeInventory(1);
            } else {
                // When locked, no packet is sent and the open menu stays. The chat message uses
                // the player's m_142081_ value.
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Rows step by 20 from y offset 38, giving 58 here and 158 for the last. Each button is 16
        // high, so 4 pixels separate them.
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 58, 20, 16,
                new TextComponent("2"), button -> {
            // Logique pour changer d'inventaire
            // vérifier les permissions fake_permissions
            Set<String> fakePermissions = Complexify.fakePermissions;
            if(fakePermissions.contains("complexify.networkstorage.2")) {
                changeInventory(2);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 78, 20, 16,
                new TextComponent("3"), button -> {
            // Logique pour changer d'inventaire
            Set<String> fakePermissions = Complexify.fakePermissions;
            if(fakePermissions.contains("complexify.networkstorage.3")) {
                changeInventory(3);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 98, 20, 16,
                new TextComponent("4"), button -> {
            // Logique pour changer d'inventaire
            Set<String> fakePermissions = Complexify.fakePermissions;
            if(fakePermissions.contains("complexify.networkstorage.4")) {
                changeInventory(4);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // The fifth row, between buttons 4 and 6, is 30 wide and its action is empty, so a click
        // sends nothing.
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 118, 30, 16,
                new TextComponent("=)"), button -> {
        }));

        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 138, 20, 16,
                new TextComponent("6"), button -> {
            // Logique pour changer d'inventaire
            Set<String> fakePermissions = Complexify.fakePermissions;
            if(fakePermissions.contains("complexify.networkstorage.6")) {
                changeInventory(6);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));
        // Premium sends storage 7, not a number shown on its label, when the key ending in premium
        // is present. Its width of 70 fits the longer text.
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 158, 70, 16,
                new TextComponent("Permium"), button -> {
            // Logique pour changer d'inventaire
            Set<String> fakePermissions = Complexify.fakePermissions;
            if(fakePermissions.contains("complexify.networkstorage.premium")) {
                changeInventory(7);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));
    }

    // Ajouter une méthode pour changer d'inventaire
    private void changeInventory(int inventoryNumber) {
        // The player is looked up from f_96541_.f_91074_ on each click.
        Player player = this.f_96541_.f_91074_;
        // m_6877_ on f_97732_ runs only when both are non-null, and it runs before the packet is
        // built.
        if (player != null && this.f_97732_ != null) {
            this.f_97732_.m_6877_(player);
        }
        // A click on button 2 sends (the player's m_142081_ value as text, 81, 2). The 81 never
        // varies on this screen.
        String playerId = player.m_142081_().toString();
        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(playerId, 81, inventoryNumber));
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // m_7333_ precedes the superclass pass and m_7025_ follows it, so moving either changes
        // what is painted over what.
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // RenderSystem.m_157456_ receives GUI_TEXTURE at index 0 right before m_93133_ draws at
        // f_97735_, f_97736_.
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        m_93133_(matrixStack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 512, 512);
    }

    @Override
    protected void m_7027_(PoseStack matrixStack, int mouseX, int mouseY) {
        // Both labels share x 8 and colour 0x404040. The first is at y 6, and the second at
        // f_97727_ - 94, which is 181 for the height of 275.
        this.f_96547_.m_92889_(matrixStack, this.f_96539_, 8.0F, 6.0F, 0x404040);
        this.f_96547_.m_92889_(matrixStack, this.f_169604_, 8.0F, this.f_97727_ - 94, 0x404040);
    }
}
