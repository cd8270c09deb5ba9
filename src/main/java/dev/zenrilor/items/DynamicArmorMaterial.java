/*
 * Holds the values of one armour material and returns them through ArmorMaterial. Durability is
 * derived per slot from a fixed base table, and protection is read per slot from the array given.
 * Nothing is checked or copied: the caller's protection array is stored as is, and a slot index
 * past the end of either array throws.
 */
package dev.zenrilor.items;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * An armour material built from the values given. Slot arrays are indexed feet, legs, chest,
 * head, as EquipmentSlot's index.
 */
public class DynamicArmorMaterial implements ArmorMaterial {
    // Durabilité de base du jeu par slot (pieds, jambes, torse, tête), multipliée par durabilityMultiplier
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Ingredient repairIngredient;

    public DynamicArmorMaterial(String name, int durabilityMultiplier, int[] protection, int enchantmentValue, SoundEvent equipSound, float toughness, float knockbackResistance, Ingredient repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_7366_(EquipmentSlot slot) {
        // Durability is base times multiplier in int arithmetic: a multiplier of 33 gives the
        // chest, index 2, 16 × 33 = 528, and a very large multiplier wraps around.
        return BASE_DURABILITY[slot.m_20749_()] * durabilityMultiplier;
    }

    @Override
    public int m_7365_(EquipmentSlot slot) {
        // Protection comes straight from the given array with no scaling, so {3, 6, 8, 3} gives 3
        // for feet and 8 for chest.
        return protection[slot.m_20749_()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient;
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
