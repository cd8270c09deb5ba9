package dev.zenrilor.blocks.containers;

import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;
import dev.zenrilor.registry.ModMenus;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.items.SlotItemHandler;

// Le menu de la box 10K : le slot du modèle et l'inventaire du joueur
public class CollectionBoxContainer10K extends AbstractModMenu {

    private final CollectionBoxEntity10K tileEntity;

    public CollectionBoxContainer10K(int id, Inventory playerInventory, CollectionBoxEntity10K tileEntity) {
        super(ModMenus.COLLECTION_BOX_MENU_10K.get(), id);
        this.tileEntity = tileEntity;

        // Slot du modèle : le slot 0 du handler de la box
        tileEntity.getItemHandler().ifPresent(handler -> this.m_38897_(new SlotItemHandler(handler, 0, 80, 29)));

        addPlayerInventory(playerInventory, 84);
    }

    public CollectionBoxEntity10K getTileEntity() {
        return tileEntity;
    }
}
