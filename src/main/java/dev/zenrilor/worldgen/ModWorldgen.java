/*
 * Builds six ore placements for the mod's stone ores and adds them to the underground-ore step of
 * biomes. generateOres registers each placed feature through registerPlacedOreFeature and appends
 * its holder to OREGENS. onBiomeLoadingEvent later walks that shared list. generateOres therefore
 * has to run before biomes load, and after the ModBlocks entries are registered, since each block
 * is fetched with get().
 */
package dev.zenrilor.worldgen;

import dev.zenrilor.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.features.OreFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "complexify", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModWorldgen {

    /**
     * Filled in insertion order by generateOres and read by onBiomeLoadingEvent. It is empty until
     * generateOres runs, and every further call appends another six holders.
     */
    public static final List<Holder<PlacedFeature>> OREGENS = new ArrayList<>();
    /**
     * Null until generateOres assigns them, and each is also held in OREGENS.
     */
    public static Holder<PlacedFeature> AMAZONITE_OREGEN, BLACK_DIAMOND_OREGEN, MOONSTONE_OREGEN, OBSIDIAN_OREGEN, TOPAZ_OREGEN, TOURMALINE_OREGEN;

    /**
     * All six ores share the OreFeatures target and the modifier order. They differ in block, the
     * OreConfiguration size (4 for amazonite and obsidian, 3 for the rest), the CountPlacement and
     * RarityFilter arguments, and the upper height anchor (75 for amazonite, 70 for the others).
     */
    public static void generateOres(){
        //Amazonite
        OreConfiguration config1 = new OreConfiguration(OreFeatures.f_195072_, ModBlocks.AMAZONITE_STONE_ORE.get().m_49966_(), 4);
        // The modifiers are passed in this order: count, rarity, in-square, biome filter, then
        // height range. Each registry name must be unique.
        AMAZONITE_OREGEN = registerPlacedOreFeature("amazonite_stone_ore", new ConfiguredFeature<>(Feature.f_65731_, config1), CountPlacement.m_191628_(5), RarityFilter.m_191900_(2), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(75)));
        OREGENS.add(AMAZONITE_OREGEN);

        //Obsidian
        OreConfiguration config2 = new OreConfiguration(OreFeatures.f_195072_, ModBlocks.OBSIDIAN_STONE_ORE.get().m_49966_(), 4);
        OBSIDIAN_OREGEN = registerPlacedOreFeature("obsidian_stone_ore", new ConfiguredFeature<>(Feature.f_65731_, config2), CountPlacement.m_191628_(2), RarityFilter.m_191900_(3), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(70)));
        OREGENS.add(OBSIDIAN_OREGEN);

        //Moon Stone
        OreConfiguration config3 = new OreConfiguration(OreFeatures.f_195072_, ModBlocks.MOONSTONE_STONE_ORE.get().m_49966_(), 3);
        MOONSTONE_OREGEN = registerPlacedOreFeature("moonstone_stone_ore", new ConfiguredFeature<>(Feature.f_65731_, config3), CountPlacement.m_191628_(5), RarityFilter.m_191900_(4), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(70)));
        OREGENS.add(MOONSTONE_OREGEN);

        //Black diamond
        OreConfiguration config4 = new OreConfiguration(OreFeatures.f_195072_, ModBlocks.BLACK_DIAMOND_STONE_ORE.get().m_49966_(), 3);
        BLACK_DIAMOND_OREGEN = registerPlacedOreFeature("black_diamond_stone_ore", new ConfiguredFeature<>(Feature.f_65731_, config4), CountPlacement.m_191628_(3), RarityFilter.m_191900_(5), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(70)));
        OREGENS.add(BLACK_DIAMOND_OREGEN);

        //Topaz
        OreConfiguration config5 = new OreConfiguration(OreFeatures.f_195072_, ModBlocks.TOPAZ_STONE_ORE.get().m_49966_(), 3);
        // Topaz and tourmaline both pass 1 to CountPlacement and take the largest RarityFilter
        // arguments, 7 and 10.
        TOPAZ_OREGEN = registerPlacedOreFeature("topaz_stone_ore", new ConfiguredFeature<>(Feature.f_65731_, config5), CountPlacement.m_191628_(1), RarityFilter.m_191900_(7), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(70)));
        OREGENS.add(TOPAZ_OREGEN);

        //Tourmaline
        OreConfiguration config6 = new OreConfiguration(OreFeatures.f_195072_, ModBlocks.TOURMALINE_STONE_ORE.get().m_49966_(), 3);
        TOURMALINE_OREGEN = registerPlacedOreFeature("tourmaline_stone_ore", new ConfiguredFeature<>(Feature.f_65731_, config6), CountPlacement.m_191628_(1), RarityFilter.m_191900_(10), InSquarePlacement.m_191715_(), BiomeFilter.m_191561_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(70)));
        OREGENS.add(TOURMALINE_OREGEN);
    }

    /**
     * Generic so that any ConfiguredFeature fits. It passes the name, the feature wrapped by
     * Holder.m_205709_ and the modifiers, unchanged and in order, to PlacementUtils.m_206513_ and
     * returns the holder it gives back.
     */
    private static <C extends FeatureConfiguration, F extends Feature<C>> Holder<PlacedFeature> registerPlacedOreFeature(String registryName, ConfiguredFeature<C, F> feature, PlacementModifier... placementModifiers) {
        return PlacementUtils.m_206513_(registryName, Holder.m_205709_(feature), placementModifiers);
    }

    /**
     * Only biomes whose category is neither NETHER nor THEEND get ores; a match on either category
     * skips the biome entirely.
     */
    public static void onBiomeLoadingEvent(BiomeLoadingEvent event){
        if (event.getCategory() != Biome.BiomeCategory.NETHER && event.getCategory() != Biome.BiomeCategory.THEEND) {
            for (Holder<PlacedFeature> ore : OREGENS) {
                // Each holder in OREGENS is added as-is, so a holder listed twice is added twice.
                event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ore);
            }
        }
    }
}
