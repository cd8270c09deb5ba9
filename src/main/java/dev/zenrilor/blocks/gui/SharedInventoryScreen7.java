/*
 * Client-side container screen for SharedInventoryMenu7 that draws a 175×275 panel from a 512×512
 * texture and adds a button column to its right. Buttons 1 to 6 each test a
 * complexify.networkstorage.n key in the shared static set Complexify.fakePermissions. They either
 * call changeInventory, which closes the current menu and sends a NetworkStorageOpenPacket to the
 * server over NetworkHandler.CHANNEL, or post a locked-inventory chat message. Rendering in
 * m_6305_ stacks the background, the inherited drawing and m_7025_ in that order.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.containers.SharedInventoryMenu7;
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

public class SharedInventoryScreen7 extends AbstractContainerScreen<SharedInventoryMenu7> {
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("complexify", "textures/gui/shi_81.png");

    public SharedInventoryScreen7(SharedInventoryMenu7 container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        // Ces valeurs correspondent aux dimensions du menu
        this.f_97726_ = 175;
        // These two fields give the size blitted by m_7286_, and the 275 height also fixes where
        // m_7027_ puts the lower label.
        this.f_97727_ = 275;
    }

    @Override
    protected void m_7856_() {
        // Every button is placed relative to f_97735_ and f_97736_, read after super.m_7856_()
        // returns. x = origin + 176 sits just beyond the 175-wide panel. Rows begin at y + 38 and
        // advance 20 pixels each (16 high plus a 4-pixel gap), so button 6 lands at y + 138.
        super.m_7856_();

        // Bouton 1
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 38, 20, 16, new TextComponent("1"), button -> {
            // Membership is checked at press time, so the set's contents at that moment decide
            // whether page n opens.
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.1")) {
                changeInventory(1);
            } else {
                // A miss sends nothing to the server; the chat notice is addressed with the
                // player's own UUID as sender.
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Bouton 2
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 58, 20, 16, new TextComponent("2"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.2")) {
                changeInventory(2);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Bouton 3
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 78, 20, 16, new TextComponent("3"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.3")) {
                changeInventory(3);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Bouton 4
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 98, 20, 16, new TextComponent("4"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.4")) {
                changeInventory(4);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Bouton 5
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 118, 20, 16, new TextComponent("5"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.5")) {
                changeInventory(5);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Bouton 6
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 138, 20, 16, new TextComponent("6"), button -> {
            // Button 6 takes the row that the sibling screen gives to its "=)" button, which here
            // moves down one row to y + 158.
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.6")) {
                changeInventory(6);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Bouton vide
        this.m_142416_(new Button(this.f_97735_ + 176, this.f_97736_ + 158, 30, 16, new TextComponent("=)"), button -> {
        }));

    }

    // Fonction pour changer d'inventaire
    private void changeInventory(int inventoryNumber) {
        // Closes the current menu for the local player, then sends the player's UUID string, the
        // fixed value 81 and the chosen page number in one packet; this screen opens no new menu
        // itself.
        Player player = this.f_96541_.f_91074_;
        if (player != null && this.f_97732_ != null) {
            this.f_97732_.m_6877_(player);  // Ferme le menu actuel
        }

        String playerId = player.m_142081_().toString();  // Récupère l'UUID du joueur
        // The value 81 is sent unchanged with every request from this screen; only the page number
        // varies between buttons.
        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(playerId, 81, inventoryNumber));
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Background first, then the inherited render over it, then m_7025_ last so its output is
        // not covered.
        this.m_7333_(matrixStack);  // Dessine le fond du GUI
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }


    // Fonction pour dessiner le fond du GUI
    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);  // Applique la texture au GUI
        // Copies the 175×275 top-left region of the texture. A 512×512 sheet size keeps one texel
        // per pixel, since 275 is taller than a 256 sheet could hold.
        m_93133_(poseStack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 512, 512);  // Texture de 512x512
    }

    // Labels pour l'inventaire
    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, 8.0F, 6.0F, 4210752);
        // The second label sits 94 pixels above the panel bottom (275 − 94 = 181), and 4210752
        // equals 0x404040, a dark grey.
        this.f_96547_.m_92889_(poseStack, this.f_169604_, 8.0F, this.f_97727_ - 94, 4210752);
    }
}
