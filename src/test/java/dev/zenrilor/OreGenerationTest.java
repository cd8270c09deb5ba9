/*
 * Checks that world generation puts six ore placements in the underground-ore step of overworld
 * biomes and none in the nether or the end. Before the tests run, the shared game is started
 * through TestGame. The first test walks each sampled biome's UNDERGROUND_ORES list index by index
 * against a table of expected block, vein size, count, rarity and top height, then requires the
 * whole list to equal ModWorldgen.OREGENS. The second test reads PlacementUtils' private
 * PLACED_FEATURES map by reflection and matches each entry's name to the block its ore
 * configuration places.
 */
package dev.zenrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zenrilor.registry.ModBlocks;
import dev.zenrilor.worldgen.ModWorldgen;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.features.OreFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;

class OreGenerationTest {
    @BeforeAll
    static void start() {
        // The method body is empty; touching TestGame runs its static initializer once per test
        // run, which writes the database settings, drops the table and starts the server, so every
        // test class shares one game.
        TestGame.start();
    }

    /** block, vein size, count, rarity (once every n), top of the height range (bottom 0). */
    record Ore(Supplier<Block> block, int size, int count, int rarity, int top) {
    }

    /**
     * Reads each biome's ore list from the running server, so it checks what the mod actually
     * registered, not only the OREGENS constant.
     */
    @Test
    void everyBiomeButNetherAndEndGetsTheSixOresUnderground() {
        // Index i of this list is compared with index i of the biome's features, so the order here
        // must match the registration order. For example, the first row expects veins of 4
        // amazonite ore, 5 tries per chunk, kept once in 2, between heights 0 and 75.
        List<Ore> ores = List.of(new Ore(ModBlocks.AMAZONITE_STONE_ORE, 4, 5, 2, 75), new Ore(ModBlocks.OBSIDIAN_STONE_ORE, 4, 2, 3, 70),
                new Ore(ModBlocks.MOONSTONE_STONE_ORE, 3, 5, 4, 70), new Ore(ModBlocks.BLACK_DIAMOND_STONE_ORE, 3, 3, 5, 70),
                new Ore(ModBlocks.TOPAZ_STONE_ORE, 3, 1, 7, 70), new Ore(ModBlocks.TOURMALINE_STONE_ORE, 3, 1, 10, 70));
        for (String biome : List.of("plains", "desert", "ocean")) {
            List<Holder<PlacedFeature>> features = Server.biome(biome).getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES);
            // The size check comes first so that features.get(i) below cannot run past the end
            // when the biome has fewer entries.
            assertEquals(ores.size(), features.size(), biome);
            for (int i = 0; i < ores.size(); i++) {
                Ore ore = ores.get(i);
                PlacedFeature placed = features.get(i).m_203334_();
                ConfiguredFeature<?, ?> configured = placed.f_191775_().m_203334_();
                // Every ore must use the same feature type, Feature.f_65731_, which makes the cast
                // to OreConfiguration on the next line valid.
                assertEquals(Feature.f_65731_, configured.f_65377_());
                OreConfiguration config = (OreConfiguration) configured.f_65378_();
                String what = biome + " " + ore.block().get();
                // All six ores share the same target rule, so they replace the same kind of host
                // block.
                assertEquals(OreFeatures.f_195072_, config.target, what);
                assertEquals(ore.block().get().m_49966_(), config.state, what);
                assertEquals(ore.size(), config.f_67839_, what);
                List<PlacementModifier> modifiers = placed.f_191776_();
                // Exactly five modifiers, in a fixed order: count, rarity, in-square spread, biome
                // filter, height range. Each assertInstanceOf both checks the class at its index
                // and returns the cast value that the next check reads.
                assertEquals(5, modifiers.size(), what);
                assertEquals(ore.count(), assertInstanceOf(CountPlacement.class, modifiers.get(0)).count, what);
                assertEquals(ore.rarity(), assertInstanceOf(RarityFilter.class, modifiers.get(1)).chance, what);
                assertInstanceOf(InSquarePlacement.class, modifiers.get(2), what);
                assertInstanceOf(BiomeFilter.class, modifiers.get(3), what);
                HeightRangePlacement height = assertInstanceOf(HeightRangePlacement.class, modifiers.get(4), what);
                // The bottom is always absolute height 0; only the top varies per ore.
                assertEquals(0, height.minInclusive.y(), what);
                assertEquals(ore.top(), height.maxInclusive.y(), what);
            }
            // Beyond matching field by field, the biome must hold exactly the holders in OREGENS,
            // so no other mod feature slips into this step.
            assertEquals(ModWorldgen.OREGENS, features, biome);
        }
        // Non-overworld biomes must get an empty list, not merely a list without these six ores.
        for (String biome : List.of("nether_wastes", "the_end")) {
            assertEquals(List.of(), Server.biome(biome).getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES), biome);
        }
    }

    /** Each placed ore feature carries the name of the ore it places. */
    @Test
    void eachPlacedOreFeatureIsNamedAfterItsOre() throws Exception {
        // The map is a private static field, so reflection with setAccessible is needed, and
        // get(null) reads it without an instance.
        Field registered = PlacementUtils.class.getDeclaredField("PLACED_FEATURES");
        registered.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Holder<PlacedFeature>> features = (Map<String, Holder<PlacedFeature>>) registered.get(null);
        // An equal size means no placed feature was registered beyond those in OREGENS.
        assertEquals(ModWorldgen.OREGENS.size(), features.size());
        features.forEach((name, feature) -> {
            OreConfiguration config = (OreConfiguration) feature.m_203334_().f_191775_().m_203334_().f_65378_();
            // The map key must equal the path part of the registry key of the block whose state
            // the ore configuration places.
            assertEquals(name, ForgeRegistries.BLOCKS.getKey(config.state.m_60734_()).m_135815_());
        });
    }
}
