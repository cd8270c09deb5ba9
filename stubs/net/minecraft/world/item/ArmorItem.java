// Stand-in for the game's ArmorItem (the game is not available here).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final EquipmentSlot slot;

    /**
     * The game also sets up attribute modifiers and dispensing here; this stub does not.
     */
    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Item.Properties properties) {
        super(properties.m_41499_(material.m_7366_(slot)));
        this.material = material;
        this.slot = slot;
    }

    public ArmorMaterial m_40401_() {
        return material;
    }

    public EquipmentSlot m_40402_() {
        return slot;
    }

    /** getDefense */
    public int m_40404_() {
        return material.m_7365_(slot);
    }

    /** getToughness */
    public float m_40405_() {
        return material.m_6651_();
    }

    @Override
    public int m_6473_() {
        return material.m_6646_();
    }
}
