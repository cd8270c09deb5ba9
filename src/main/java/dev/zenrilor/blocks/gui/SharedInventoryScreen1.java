/*
 * Shows one page of a shared inventory on a 175 by 275 background and adds a column of buttons for
 * switching to other pages. Page 2 opens on any click; pages 3 to 6 and the "Permium" page 7 open
 * only if Complexify.fakePermissions holds the matching "complexify.networkstorage." string,
 * otherwise the player gets a chat message. Switching goes through changeInventory, which closes
 * the current menu on the client and then sends a NetworkStorageOpenPacket asking the server to
 * open the chosen page.
 */
package dev.zenrilor.blocks.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.containers.SharedInventoryMenu1;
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

public class SharedInventoryScreen1 extends AbstractContainerScreen<SharedInventoryMenu1> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("complexify", "textures/gui/shi_81.png");
    private static int inventoryNumber = 1;

    public SharedInventoryScreen1(SharedInventoryMenu1 container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        this.f_97726_ = 175;
        this.f_97727_ = 275;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Buttons are placed from this offset at x 176, just past the 175-wide panel, stacked
        // every 20 pixels from y 38 to y 158.
        int relX = (this.f_96543_ - this.f_97726_) / 2;
        int relY = (this.f_96544_ - this.f_97727_) / 2;

        // Ajouter le bouton principal
        this.m_142416_(new Button(relX + 176, relY + 38, 30, 16, new TextComponent("=)"), button -> {}));

        // Boutons numérotés
        this.m_142416_(new Button(relX + 176, relY + 58, 20, 16, new TextComponent("2"), button -> {
            // Page 2 has no permission check.
            changeInventory(2);
        }));

        // Dans la gestion du bouton 3 :
        this.m_142416_(new Button(relX + 176, relY + 78, 20, 16, new TextComponent("3"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            // Set membership decides access: page 3 needs exactly "complexify.networkstorage.3",
            // and pages 4 to 6 below follow the same pattern with their own number.
            if (fakePermissions.contains("complexify.networkstorage.3")) {
                changeInventory(3);
            } else {
                Player player = this.f_96541_.f_91074_;
                // The message goes to the local player's chat; no packet is sent and the current
                // page stays open.
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Dans la gestion du bouton 4 :
        this.m_142416_(new Button(relX + 176, relY + 98, 20, 16, new TextComponent("4"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.4")) {
                changeInventory(4);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Dans la gestion du bouton 5 :
        this.m_142416_(new Button(relX + 176, relY + 118, 20, 16, new TextComponent("5"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.5")) {
                changeInventory(5);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Dans la gestion du bouton 6 :
        this.m_142416_(new Button(relX + 176, relY + 138, 20, 16, new TextComponent("6"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.6")) {
                changeInventory(6);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));

        // Wider at 70 pixels to fit its label; it needs the ".premium" string and opens page 7.
        this.m_142416_(new Button(relX + 176, relY + 158, 70, 16, new TextComponent("Permium"), button -> {
            Set<String> fakePermissions = Complexify.fakePermissions;
            if (fakePermissions.contains("complexify.networkstorage.premium")) {
                changeInventory(7);
            } else {
                Player player = this.f_96541_.f_91074_;
                player.m_6352_(new TextComponent("Cet inventaire est verrouillé pour le moment."), player.m_142081_());
            }
        }));
    }


    /**
     * Order matters: the current menu is closed on the client first, then the server is asked to
     * open the new page for this player.
     */
    private void changeInventory(int inventoryNumber) {
        // Fermer l'interface actuelle
        Player player = this.f_96541_.f_91074_;
        if (player != null && this.f_97732_ != null) {
            // Fermer le menu côté client avant d'en ouvrir un nouveau
            this.f_97732_.m_6877_(player);
        }

        // Ouvrir l'inventaire partagé via le réseau après la fermeture
        String playerId = player.m_142081_().toString();
        // Sends the player's id as a string, 81 (the same number as in the shi_81 texture name)
        // and the requested page number.
        NetworkHandler.CHANNEL.sendToServer(new NetworkStorageOpenPacket(playerId, 81, inventoryNumber));
    }


    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Same draw order as the other screens: m_7333_, then super, then m_7025_ last.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, GUI_TEXTURE);
        // Draws the 175 by 275 region at f_97735_, f_97736_ through m_93133_, passing 512, 512 as
        // the final pair, unlike the m_93228_ calls in the other screens.
        m_93133_(poseStack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 512, 512);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, 8.0F, 6.0F, 4210752);
        // Second label at y 275 - 94 = 181.
        this.f_96547_.m_92889_(poseStack, this.f_169604_, 8.0F, (float)(this.f_97727_ - 94), 4210752);
    }
}
