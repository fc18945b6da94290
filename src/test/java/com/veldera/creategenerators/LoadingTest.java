/*
 * Checks what loading the mod registers. For each family and tier it checks the block, its item,
 * the block entity type, Create's stress capacity and RPM, and an energy capability once the block
 * is placed. It then checks the total block and item counts, and the creative tab's order, names
 * and colours as the console prints them.
 */
package com.veldera.creategenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;

import com.simibubi.create.api.stress.BlockStressValues;
import com.veldera.creategenerators.content.CombustionGeneratorBlockEntity;
import com.veldera.creategenerators.content.HeatGeneratorBlockEntity;
import com.veldera.creategenerators.content.KineticConverterBlockEntity;
import com.veldera.creategenerators.content.MachineTier;
import com.veldera.creategenerators.content.SolarPanelBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.junit.jupiter.api.Test;

class LoadingTest {

    /**
     * One machine family: its base id, whether the brass tier also takes a tier prefix, its tier
     * map, its block entity type, and the block entity's stress and RPM for a tier.
     */
    record Family(String base, boolean prefixAll, Map<MachineTier, ? extends Supplier<?>> blocks, Supplier<? extends BlockEntityType<?>> type,
                  ToDoubleFunction<MachineTier> stress, ToDoubleFunction<MachineTier> rpm) {}

    @Test
    void loadingRegistersEveryMachineWithItsItemTypeStressAndEnergy() {
        TestWorld world = new TestWorld();
        // The converter family is the only one whose brass tier keeps the prefix.
        List<Family> families = List.of(
            new Family("combustion_generator", false, CreateGenerators.COMBUSTION_GENERATORS, CreateGenerators.COMBUSTION_GENERATOR_BE,
                CombustionGeneratorBlockEntity::stressCapacity, CombustionGeneratorBlockEntity::rpm),
            new Family("heat_generator", false, CreateGenerators.HEAT_GENERATORS, CreateGenerators.HEAT_GENERATOR_BE,
                HeatGeneratorBlockEntity::stressCapacity, HeatGeneratorBlockEntity::rpm),
            new Family("solar_panel", false, CreateGenerators.SOLAR_PANELS, CreateGenerators.SOLAR_PANEL_BE,
                SolarPanelBlockEntity::stressCapacity, SolarPanelBlockEntity::rpm),
            new Family("kinetic_converter", true, CreateGenerators.KINETIC_CONVERTERS, CreateGenerators.KINETIC_CONVERTER_BE,
                KineticConverterBlockEntity::stressCapacity, KineticConverterBlockEntity::rpm));
        // Each machine is placed two blocks further along x, so none touches another.
        int x = 0;
        for (Family family : families) {
            for (MachineTier tier : MachineTier.ALL) {
                // For example the brass combustion generator is plainly combustion_generator and
                // copper is copper_combustion_generator, while with prefixAll the brass converter
                // is brass_kinetic_converter.
                String id = tier == MachineTier.BRASS && !family.prefixAll() ? family.base() : tier.id + "_" + family.base();
                Block block = BuiltInRegistries.BLOCK.get(rl(id));
                assertNotNull(block, id);
                // The registry entry must be the very block that the family map supplies.
                assertSame(block, family.blocks().get(tier).get());
                assertSame(block, ((BlockItem) BuiltInRegistries.ITEM.get(rl(id))).getBlock());
                assertTrue(family.type().get().isValid(block.defaultBlockState()), id);
                // Create's registered capacity must equal what the block entity reports for the
                // tier.
                assertEquals(family.stress().applyAsDouble(tier), BlockStressValues.getCapacity(block), id);
                // The expected RPM is cast to int to compare with the registered value.
                assertEquals((int) family.rpm().applyAsDouble(tier), BlockStressValues.RPM.get(block).value(), id);
                BlockPos pos = new BlockPos(x, 0, 0);
                x += 2;
                world.level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
                // The capability is asked for with a null side.
                assertNotNull(world.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null), id);
            }
        }
        for (String item : List.of("kinetic_coil", "resonant_core", "radiant_core"))
            assertNotNull(BuiltInRegistries.ITEM.get(rl(item)), item);
        // Four families of five tiers make 20 blocks.
        assertEquals(20, BuiltInRegistries.BLOCK.keySet().stream().filter(k -> k.getNamespace().equals(CreateGenerators.MODID)).count());
        // The 20 block items and three crafting items make 23.
        assertEquals(23, BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals(CreateGenerators.MODID)).count());
    }

    @Test
    void tabShowsEachFamilyInTierOrderWithTierColoursThenTheCraftingItems() {
        // Stress and RPM are checked above; here only the tab's title, icon, order, names and colours.
        String tab = new TestWorld().run("tab").replaceAll(", \\d+ su at \\d+ RPM", "");
        // The expected text lists the families in the order above, each with tiers from andesite
        // to chromatic. The brass blocks have no prefix, except the converter, and the three
        // crafting items have no colour.
        assertEquals("""
            > tab
            Generators (creategenerators:main), icon Combustion Generator
              Andesite Combustion Generator #B6BEB8
              Copper Combustion Generator #E3826C
              Combustion Generator #F0C868
              Railway Combustion Generator #93A6CE
              Chromatic Combustion Generator #C9A6F2
              Andesite Heat Generator #B6BEB8
              Copper Heat Generator #E3826C
              Heat Generator #F0C868
              Railway Heat Generator #93A6CE
              Chromatic Heat Generator #C9A6F2
              Andesite Solar Panel #B6BEB8
              Copper Solar Panel #E3826C
              Solar Panel #F0C868
              Railway Solar Panel #93A6CE
              Chromatic Solar Panel #C9A6F2
              Andesite Kinetic Converter #B6BEB8
              Copper Kinetic Converter #E3826C
              Brass Kinetic Converter #F0C868
              Railway Kinetic Converter #93A6CE
              Chromatic Kinetic Converter #C9A6F2
              Kinetic Coil
              Resonant Core
              Radiant Core
            """, tab);
    }

    /**
     * Builds an id in the mod's namespace.
     */
    static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(CreateGenerators.MODID, path);
    }
}
