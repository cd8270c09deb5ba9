/*
 * Defines an armor item that remembers a name given at construction and builds its worn-model
 * texture path from it, using a second layer image for the leg slot and a first layer image for
 * every other slot.
 */
package dev.zenrilor.items;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CustomArmorItem extends ArmorItem {
    /**
     * Inserted as-is into the texture file name, so it must match the image files' prefix.
     */
    private final String name;

    public CustomArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties properties, String name) {
        super(material, slot, properties);
        this.name = name;
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // For name "mage", LEGS gives complexify:textures/models/armor/mage_layer_2.png, while
        // HEAD, CHEST and FEET all give mage_layer_1.png.
        return (slot == EquipmentSlot.LEGS) ? "complexify:textures/models/armor/" + name + "_layer_2.png" : "complexify:textures/models/armor/" + name + "_layer_1.png";
    }
}
