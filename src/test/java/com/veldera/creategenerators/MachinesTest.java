/*
 * Drives each machine through the test world's console and checks its numbers tick by tick. The
 * tests cover combustion burning and fuel intake, the per-tick output caps, and heat generators
 * reading the heat below them. Solar arrays are checked for electing outputs, splitting stress and
 * energy, and stopping at night, in rain and under cover. The converter's start and starve
 * thresholds are checked too, as is saving and loading, which must keep fields and clamp energy to
 * the tier.
 */
package com.veldera.creategenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.veldera.creategenerators.content.CombustionGeneratorBlockEntity;
import com.veldera.creategenerators.content.HeatGeneratorBlockEntity;
import com.veldera.creategenerators.content.KineticConverterBlockEntity;
import com.veldera.creategenerators.content.SolarPanelBlock;
import com.veldera.creategenerators.content.SolarPanelBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class MachinesTest {

    @Test
    void combustionGeneratorBurnsCoalAndDrivesAnAdjacentConverter() {
        TestWorld w = new TestWorld();
        w.run("place 0 0 0 creategenerators:combustion_generator", "place 1 0 0 creategenerators:andesite_kinetic_converter",
            "insert 0 0 0 minecraft:coal 2", "tick 20");
        CombustionGeneratorBlockEntity gen = w.be(0, 0, 0);
        KineticConverterBlockEntity converter = w.be(1, 0, 0);
        assertTrue(gen.isBurning() && w.state(0, 0, 0).getValue(BlockStateProperties.LIT));
        // The brass generator turns at 16 RPM and offers 256 SU while burning.
        assertEquals(16, gen.getSpeed());
        assertEquals(256, gen.getCapacity());
        // One of the two coal has been taken to burn.
        assertEquals(1, gen.getItemHandler().getStackInSlot(0).getCount());
        // 40 FE a tick is pushed on; the converter starts once 640 are banked and the 40 keep it running.
        assertTrue(converter.isRunning() && w.state(1, 0, 0).getValue(BlockStateProperties.LIT));
        // The andesite converter turns at 8 RPM with 32 SU.
        assertEquals(8, converter.getSpeed());
        assertEquals(32, converter.getCapacity());
        String broken = w.run("break 0 0 0");
        // Breaking the block drops the generator as an item.
        assertTrue(broken.contains("drops 1 creategenerators:combustion_generator"), broken);
    }

    @Test
    void onlyBurnableItemsGoInAndTheyBurnOneAtATime() {
        TestWorld w = new TestWorld();
        // Cobblestone does not burn, so none of the three goes in.
        assertTrue(w.run("place 0 0 0 creategenerators:andesite_combustion_generator", "insert 0 0 0 minecraft:cobblestone 3")
            .contains("inserted 0 of 3"));
        w.run("insert 0 0 0 minecraft:stick 2", "tick 101");
        CombustionGeneratorBlockEntity gen = w.be(0, 0, 0);
        // One stick is 100 ticks at 10 FE; the next is taken on the tick it runs out, so the
        // generator keeps turning between sticks.
        assertEquals(1000, gen.getEnergy());
        assertEquals(0, gen.getItemHandler().getStackInSlot(0).getCount());
        assertTrue(gen.isBurning() && w.state(0, 0, 0).getValue(BlockStateProperties.LIT));
        assertEquals(8, gen.getSpeed());
        w.run("tick 101");
        // The second stick adds another 1000 FE.
        assertEquals(2000, gen.getEnergy());
        assertEquals(0, gen.getItemHandler().getStackInSlot(0).getCount());
        // Both sticks are spent and the slot is empty, so burning stops and the speed falls to 0.
        assertFalse(gen.isBurning());
        assertEquals(0, gen.getSpeed());
    }

    @Test
    void generatorsPushAtMostTheirCapPerTick() {
        TestWorld w = new TestWorld();
        // Each generator banks energy for 100 ticks before the converters arrive, so the single
        // last tick shows only what one tick pushes.
        w.run("place 0 0 0 creategenerators:chromatic_combustion_generator", "insert 0 0 0 minecraft:coal", "tick 100",
            "place 0 2 0 minecraft:campfire", "place 0 3 0 creategenerators:andesite_heat_generator", "tick 100",
            "place 1 0 0 creategenerators:chromatic_kinetic_converter", "place 1 3 0 creategenerators:chromatic_kinetic_converter",
            "tick");
        // Ten times the burn rate, 160; five times the heat generator's seething rate, 20, even on a campfire.
        assertEquals(1600, w.<KineticConverterBlockEntity>be(1, 0, 0).getEnergy());
        assertEquals(100, w.<KineticConverterBlockEntity>be(1, 3, 0).getEnergy());
    }

    @Test
    void heatGeneratorTurnsWithTheHeatBelowIt() {
        TestWorld w = new TestWorld();
        // A campfire, a kindled blaze burner and plain stone sit under three heat generators.
        w.run("place 0 0 0 minecraft:campfire", "place 0 1 0 creategenerators:heat_generator",
            "place 2 0 0 create:blaze_burner[heat_level=kindled]", "place 2 1 0 creategenerators:heat_generator",
            "place 4 0 0 minecraft:stone", "place 4 1 0 creategenerators:heat_generator", "tick 10");
        HeatGeneratorBlockEntity campfire = w.be(0, 1, 0), kindled = w.be(2, 1, 0), stone = w.be(4, 1, 0);
        // Heat is read at the end of the first tick, so nine ticks produce.
        assertEquals(List.of(1, 8f, 128f, 72), List.of(campfire.getHeat(), campfire.getSpeed(), campfire.getCapacity(), campfire.getEnergy()));
        // Heat 2 doubles the speed, quadruples the stress and gives 32 FE a tick, 288 over nine
        // ticks.
        assertEquals(List.of(2, 16f, 512f, 288), List.of(kindled.getHeat(), kindled.getSpeed(), kindled.getCapacity(), kindled.getEnergy()));
        // Stone gives no heat, so nothing turns or produces.
        assertEquals(List.of(0, 0f, 0f, 0), List.of(stone.getHeat(), stone.getSpeed(), stone.getCapacity(), stone.getEnergy()));
        assertTrue(w.state(0, 1, 0).getValue(BlockStateProperties.LIT));
        assertFalse(w.state(4, 1, 0).getValue(BlockStateProperties.LIT));
        assertTrue(w.run("look 2 1 0").contains("Heat: kindled"));
    }

    @Test
    void heatLevelsMapFromTheBurnerEdges() {
        TestWorld w = new TestWorld();
        List<String> levels = List.of("none", "smouldering", "fading", "kindled", "seething");
        for (int i = 0; i < levels.size(); i++)
            w.run("place " + 2 * i + " 0 0 create:blaze_burner[heat_level=" + levels.get(i) + "]",
                "place " + 2 * i + " 1 0 creategenerators:heat_generator");
        // One tick is enough for each generator to read its burner.
        w.run("tick");
        int[] expected = {0, 1, 2, 2, 3};
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], w.<HeatGeneratorBlockEntity>be(2 * i, 1, 0).getHeat(), levels.get(i));
    }

    @Test
    void solarArrayHasOneOutputThatTurnsOnlyUnderOpenDaySky() {
        TestWorld w = new TestWorld();
        w.run("place 0 0 0 creategenerators:solar_panel", "place 1 0 0 creategenerators:solar_panel",
            "place 2 0 0 creategenerators:solar_panel", "tick 21");
        // The panel placed first becomes the output, and the other two collect.
        assertEquals(List.of(true, false, false), List.of(output(w, 0), output(w, 1), output(w, 2)));
        SolarPanelBlockEntity out = w.be(0, 0, 0);
        assertEquals(8, out.getSpeed());
        // The output carries the stress of all three sunlit panels, 128 SU each.
        assertEquals(3 * 128, out.getCapacity());
        assertEquals(0, w.<SolarPanelBlockEntity>be(1, 0, 0).getSpeed());

        // The output counts the collectors' own flags, which can be one 20-tick scan behind.
        w.run("time night", "tick 40");
        assertEquals(0, out.getSpeed());
        // Rain stops the panels even in daytime.
        w.run("time day", "weather rain", "tick 40");
        assertEquals(0, out.getSpeed());
        w.run("weather clear", "tick 40");
        assertEquals(8, out.getSpeed());
        // Stone three blocks above covers each panel from the sky.
        w.run("place 0 3 0 minecraft:stone", "place 1 3 0 minecraft:stone", "place 2 3 0 minecraft:stone", "tick 40");
        assertEquals(0, out.getSpeed());
        assertTrue(w.run("look 0 0 0").contains("No sunlight"));
    }

    @Test
    void wrenchCyclesIdleNorthWestSouthEast() {
        TestWorld w = new TestWorld();
        // The panel at 1 starts as a collector in the array of the panel at 0.
        w.run("place 0 0 0 creategenerators:solar_panel", "place 1 0 0 creategenerators:solar_panel");
        StringBuilder cycle = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Each pass records idle for a collector or the output's facing, then turns the wrench
            // once.
            cycle.append(output(w, 1) ? w.state(1, 0, 0).getValue(SolarPanelBlock.FACING).getSerializedName() : "idle").append(' ');
            w.run("wrench 1 0 0");
        }
        assertEquals("idle north west south east idle ", cycle.toString());
    }

    @Test
    void twoOutputsShareTheirArraysStressAndEnergy() {
        TestWorld w = new TestWorld();
        // Wrenching the end panel makes it a second output of the same array.
        w.run("place 0 0 0 creategenerators:andesite_solar_panel", "place 1 0 0 creategenerators:andesite_solar_panel",
            "place 2 0 0 creategenerators:andesite_solar_panel", "wrench 2 0 0", "tick 21");
        SolarPanelBlockEntity first = w.be(0, 0, 0), second = w.be(2, 0, 0);
        // Andesite: 32 SU and 2 FE a panel, three sunlit panels split over two outputs.
        assertEquals(List.of(48f, 48f), List.of(first.getCapacity(), second.getCapacity()));
        int energy = first.getEnergy();
        w.run("tick 10");
        // In 10 ticks, three panels at 2 FE each, split between two outputs, add 10 * 2 * 3 / 2 =
        // 30 FE to the first.
        assertEquals(energy + 10 * 2 * 3 / 2, first.getEnergy());
    }

    @Test
    void breakingAnOutputReelectsTheOldestPanelOfEachPartLeft() {
        TestWorld w = new TestWorld();
        // Panels go in at x 2, 1, 0, 4, then 3, one tick apart except the last; 2 is the oldest
        // and the output of the whole row.
        w.run("place 2 0 0 creategenerators:solar_panel", "tick", "place 1 0 0 creategenerators:solar_panel", "tick",
            "place 0 0 0 creategenerators:solar_panel", "tick", "place 4 0 0 creategenerators:solar_panel", "tick",
            "place 3 0 0 creategenerators:solar_panel", "break 2 0 0");
        // Breaking 2 splits the row in two: in the part holding 0 and 1 the older is 1, and in the
        // part holding 3 and 4 the older is 4, so each becomes an output.
        assertEquals(List.of(false, true, false, true), List.of(output(w, 0), output(w, 1), output(w, 3), output(w, 4)));
    }

    @Test
    void converterStartsOnTwentyTimesItsDrawAndStopsWhenStarved() {
        TestWorld w = new TestWorld();
        w.run("place 0 0 0 creategenerators:andesite_kinetic_converter");
        KineticConverterBlockEntity converter = w.be(0, 0, 0);
        // 639 FE is one short of 640, which is 20 times the andesite draw of 32.
        converter.getEnergyStorage().receiveEnergy(639, false);
        w.run("tick");
        assertFalse(converter.isRunning());
        converter.getEnergyStorage().receiveEnergy(1, false);
        w.run("tick");
        assertTrue(converter.isRunning());
        // Starting costs the first tick's draw: 640 - 32 = 608.
        assertEquals(608, converter.getEnergy());
        w.run("tick 19");
        // 19 more ticks draw 19 * 32 = 608, so the store is empty but the converter still runs.
        assertTrue(converter.isRunning());
        assertEquals(List.of(8f, 32f), List.of(converter.getSpeed(), converter.getCapacity()));
        w.run("tick");
        // The next tick finds nothing to draw and stops it, turning the LIT flag off.
        assertFalse(converter.isRunning() || w.state(0, 0, 0).getValue(BlockStateProperties.LIT));
        assertEquals(0, converter.getSpeed());
        assertTrue(w.run("look 0 0 0").contains("Starved of FE"));
    }

    @Test
    void reloadKeepsEachMachinesFields() {
        TestWorld w = new TestWorld();
        w.run("place 0 0 0 creategenerators:copper_combustion_generator", "insert 0 0 0 minecraft:coal 3", "tick 50");
        CombustionGeneratorBlockEntity before = w.be(0, 0, 0);
        String look = w.run("look 0 0 0");
        // The reload command makes new block entities from the saved data.
        w.run("reload");
        CombustionGeneratorBlockEntity after = w.be(0, 0, 0);
        assertNotSame(before, after);
        assertEquals(look, w.run("look 0 0 0"));
        w.run("tick");
        // One more tick adds the copper burn rate of 20 FE to the saved energy.
        assertEquals(before.getEnergy() + 20, after.getEnergy());
    }

    @Test
    void loadingClampsEnergyToTheTier() {
        TestWorld w = new TestWorld();
        w.run("place 0 0 0 creategenerators:andesite_combustion_generator", "place 2 0 0 creategenerators:andesite_heat_generator",
            "place 4 0 0 creategenerators:andesite_solar_panel", "place 6 0 0 creategenerators:andesite_kinetic_converter");
        // Energy capacity of the andesite combustion generator, heat generator, solar panel and
        // converter, in that order.
        int[] capacities = {10_000, 10_000, 4000, 8000};
        for (int i = 0; i < 4; i++) {
            BlockEntity be = w.be(2 * i, 0, 0);
            CompoundTag tag = be.saveWithoutMetadata(w.level.registryAccess());
            // Every machine is loaded with far more energy than it holds and a heat of 7.
            tag.putInt("Energy", 1_000_000);
            tag.putInt("Heat", 7);
            be.loadWithComponents(tag, w.level.registryAccess());
            // Loading clamps the stored energy to the tier's capacity.
            assertTrue(w.run("look " + 2 * i + " 0 0").contains("FE " + capacities[i] + " / " + capacities[i]), "" + i);
        }
        // The heat generator clamps heat 7 to 3, its highest level.
        assertEquals(3, w.<HeatGeneratorBlockEntity>be(2, 0, 0).getHeat());
    }

    private static boolean output(TestWorld w, int x) {
        // Reports whether the panel at x on the ground row is an array output.
        return w.state(x, 0, 0).getValue(SolarPanelBlock.OUTPUT);
    }
}
