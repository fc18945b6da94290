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

    record Family(String base, boolean prefixAll, Map<MachineTier, ? extends Supplier<?>> blocks, Supplier<? extends BlockEntityType<?>> type,
                  ToDoubleFunction<MachineTier> stress, ToDoubleFunction<MachineTier> rpm) {}

    @Test
    void loadingRegistersEveryMachineWithItsItemTypeStressAndEnergy() {
        TestWorld world = new TestWorld();
        List<Family> families = List.of(
            new Family("combustion_generator", false, CreateGenerators.COMBUSTION_GENERATORS, CreateGenerators.COMBUSTION_GENERATOR_BE,
                CombustionGeneratorBlockEntity::stressCapacity, CombustionGeneratorBlockEntity::rpm),
            new Family("heat_generator", false, CreateGenerators.HEAT_GENERATORS, CreateGenerators.HEAT_GENERATOR_BE,
                HeatGeneratorBlockEntity::stressCapacity, HeatGeneratorBlockEntity::rpm),
            new Family("solar_panel", false, CreateGenerators.SOLAR_PANELS, CreateGenerators.SOLAR_PANEL_BE,
                SolarPanelBlockEntity::stressCapacity, SolarPanelBlockEntity::rpm),
            new Family("kinetic_converter", true, CreateGenerators.KINETIC_CONVERTERS, CreateGenerators.KINETIC_CONVERTER_BE,
                KineticConverterBlockEntity::stressCapacity, KineticConverterBlockEntity::rpm));
        int x = 0;
        for (Family family : families) {
            for (MachineTier tier : MachineTier.ALL) {
                String id = tier == MachineTier.BRASS && !family.prefixAll() ? family.base() : tier.id + "_" + family.base();
                Block block = BuiltInRegistries.BLOCK.get(rl(id));
                assertNotNull(block, id);
                assertSame(block, family.blocks().get(tier).get());
                assertSame(block, ((BlockItem) BuiltInRegistries.ITEM.get(rl(id))).getBlock());
                assertTrue(family.type().get().isValid(block.defaultBlockState()), id);
                assertEquals(family.stress().applyAsDouble(tier), BlockStressValues.getCapacity(block), id);
                assertEquals((int) family.rpm().applyAsDouble(tier), BlockStressValues.RPM.get(block).value(), id);
                BlockPos pos = new BlockPos(x, 0, 0);
                x += 2;
                world.level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
                assertNotNull(world.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null), id);
            }
        }
        for (String item : List.of("kinetic_coil", "resonant_core", "radiant_core"))
            assertNotNull(BuiltInRegistries.ITEM.get(rl(item)), item);
        assertEquals(20, BuiltInRegistries.BLOCK.keySet().stream().filter(k -> k.getNamespace().equals(CreateGenerators.MODID)).count());
        assertEquals(23, BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals(CreateGenerators.MODID)).count());
    }

    static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(CreateGenerators.MODID, path);
    }
}
