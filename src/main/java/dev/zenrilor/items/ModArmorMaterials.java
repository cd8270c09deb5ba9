/*
 * Holds the mod's armor materials as static DynamicArmorMaterial constants. Twelve of them share
 * one set of CLASSIC values, so changing a CLASSIC constant changes all twelve at once. Only the
 * string passed first differs between those twelve. FUSION passes its own values inline instead.
 */
package dev.zenrilor.items;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    private static final int CLASSIC_DURABILITY = 40;
    /**
     * Four protection values, one per armor piece; how they map to slots is decided by
     * DynamicArmorMaterial. This single array object is handed to all twelve CLASSIC materials and
     * is never written to here.
     */
    private static final int[] CLASSIC_PROTECTION = {9, 15, 17, 9};
    private static final int CLASSIC_ENCHANTABILITY = 25;
    private static final float CLASSIC_TOUGHNESS = 2.5f;
    private static final float CLASSIC_KNOCKBACK_RESIST = 0.2f;
    /**
     * Built once and shared by every CLASSIC material, unlike FUSION, which builds its own.
     */
    private static final Ingredient CLASSIC_REPAIR_INGREDIENT = Ingredient.m_151265_();
    private static final SoundEvent CLASSIC_EQUIP_SOUND = SoundEvents.f_11673_;

    /**
     * These initialisers read the CLASSIC fields by simple name, so those fields must stay
     * declared above them. Java rejects such forward references when compiling.
     */
    public static final ArmorMaterial ASSASSIN = new DynamicArmorMaterial("assassin", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial WARRIOR = new DynamicArmorMaterial("warrior", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial ARCHER = new DynamicArmorMaterial("archer", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial MAGE = new DynamicArmorMaterial("mage", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial BARD = new DynamicArmorMaterial("bard", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial DRAGON_WARRIOR = new DynamicArmorMaterial("dragon_warrior", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial DRUID = new DynamicArmorMaterial("druid", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial GUNNER = new DynamicArmorMaterial("gunner", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial MARTIAL_ARTIST = new DynamicArmorMaterial("martial_artist", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial NECROMANCER = new DynamicArmorMaterial("necromancer", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial SHAMAN = new DynamicArmorMaterial("shaman", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);
    public static final ArmorMaterial SUMMONER = new DynamicArmorMaterial("summoner", CLASSIC_DURABILITY, CLASSIC_PROTECTION, CLASSIC_ENCHANTABILITY, CLASSIC_EQUIP_SOUND, CLASSIC_TOUGHNESS, CLASSIC_KNOCKBACK_RESIST, CLASSIC_REPAIR_INGREDIENT);

    /**
     * Every number here is higher than its CLASSIC counterpart: 50 vs 40, protection 15/24/30/15
     * vs 9/15/17/9, 30 vs 25, 3 vs 2.5 and 0.3 vs 0.2. It still uses the same sound.
     */
    public static final ArmorMaterial FUSION = new DynamicArmorMaterial("fusion", 50, new int[]{15, 24, 30, 15}, 30, SoundEvents.f_11673_, 3f, 0.3f, Ingredient.m_151265_());
}
