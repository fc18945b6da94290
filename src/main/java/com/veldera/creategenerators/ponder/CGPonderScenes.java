/*
 * Builds the four Ponder story boards that CGPonderPlugin registers, one per generator family,
 * each as a timed script on a 5x5 base plate. Every scene wraps the given SceneBuilder in Create's
 * CreateSceneBuilder and reveals blocks from the loaded schematic. It then alternates idle pauses
 * with text overlays and block or speed changes, and ends with markAsFinished. The shared position
 * constants describe the schematic layout: a machine or heat source at z=1 and a shaft line
 * running south to a cog at z=4. The class holds only constants and static methods, so the scenes
 * share no mutable state.
 */
package com.veldera.creategenerators.ponder;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.veldera.creategenerators.CreateGenerators;
import com.veldera.creategenerators.content.CombustionGeneratorBlock;
import com.veldera.creategenerators.content.HeatGeneratorBlock;
import com.veldera.creategenerators.content.KineticConverterBlock;
import com.veldera.creategenerators.content.MachineTier;
import com.veldera.creategenerators.content.SolarPanelBlock;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Story boards for the generator families.
 */
public class CGPonderScenes {

    /**
     * Machine block for the combustion and converter scenes; their drive selections start one
     * block south of it at z=2 and run to COG.
     */
    private static final BlockPos MACHINE = new BlockPos(2, 1, 1);
    private static final BlockPos COG = new BlockPos(2, 1, 4);

    // The Heat Generator burns nothing, so it needs a heat source under it.
    private static final BlockPos HEAT_SOURCE = new BlockPos(2, 1, 1);
    /**
     * One block above HEAT_SOURCE, which shares MACHINE's coordinates; the heat scene's drive line
     * and HEATED_COG sit at y=2 to match.
     */
    private static final BlockPos HEATED = new BlockPos(2, 2, 1);
    private static final BlockPos HEATED_COG = new BlockPos(2, 2, 4);

    // The panel that drives the output shaft of the array.
    private static final BlockPos PANEL_OUT = new BlockPos(2, 1, 2);

    private CGPonderScenes() {
    }

    // -- Combustion Generator -------------------------------------------------------------------

    public static void combustionGenerator(SceneBuilder builder, SceneBuildingUtil util) {
        // Every step goes through this wrapper rather than the plain builder.
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        Selection drive = util.select().fromTo(2, 1, 2, 2, 1, 4);
        // Speed changes use the whole scene rather than drive, so the machine spins along with its
        // shaft.
        Selection all = util.select().everywhere();

        scene.title("combustion_generator", "Generating Rotational Force from Fuel");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();

        scene.idle(10);
        // The machine drops in first and the drive then slides in from the north, so the generator
        // is seen before what it powers.
        scene.world().showSection(util.select().position(MACHINE), Direction.DOWN);

        scene.idle(15);
        scene.world().showSection(drive, Direction.NORTH);

        scene.idle(20);
        // Each text box here runs 10 ticks shorter than the idle after it (70 against 80), so it
        // fades before the next one appears.
        scene.overlay().showText(70)
                .text("The Combustion Generator burns solid fuel")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(MACHINE));

        scene.idle(80);
        scene.overlay().showControls(util.vector().topOf(MACHINE), Pointing.DOWN, 40)
                .rightClick()
                .withItem(new ItemStack(Items.COAL));
        scene.idle(20);
        // This text has no key frame because it continues the fuel step. It lasts 60 ticks against
        // a 50-tick idle, so the lit change below happens while it is still on screen.
        scene.overlay().showText(60)
                .colored(PonderPalette.INPUT)
                .text("Give it anything a furnace would burn")
                .placeNearTarget()
                .pointAt(util.vector().topOf(MACHINE));

        scene.idle(50);
        // The schematic block at MACHINE must carry CombustionGeneratorBlock.LIT, or setValue
        // throws. The speed is set 15 ticks later, so the flame shows before the shaft moves.
        scene.world().modifyBlock(MACHINE, s -> s.setValue(CombustionGeneratorBlock.LIT, true), true);
        scene.effects().indicateSuccess(MACHINE);
        scene.idle(15);
        scene.world().setKineticSpeed(all, 16);

        scene.idle(20);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("While it burns, it turns everything attached to its shaft")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(COG));

        scene.idle(90);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("It fills an internal FE buffer at the same time, for machines that ask")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(MACHINE));

        scene.idle(90);
        // Turning LIT off and dropping the speed to 0 together depict the fuel running out.
        scene.world().modifyBlock(MACHINE, s -> s.setValue(CombustionGeneratorBlock.LIT, false), true);
        scene.world().setKineticSpeed(all, 0);

        scene.idle(20);
        scene.overlay().showText(80)
                .colored(PonderPalette.RED)
                .text("Out of fuel, it stops - and so does everything downstream")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(MACHINE));

        scene.idle(90);
        scene.overlay().showText(90)
                .text("Higher tiers burn the same fuel for more stress and more FE")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(MACHINE));

        scene.idle(100);
        // The idles add up to 620 ticks, about 31 seconds at 20 ticks per second.
        scene.markAsFinished();
    }

    // -- Heat Generator -------------------------------------------------------------------------

    public static void heatGenerator(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        // This is the same shaft line as the combustion scene, one layer higher, because the
        // generator stands on the heat source.
        Selection drive = util.select().fromTo(2, 2, 2, 2, 2, 4);
        Selection all = util.select().everywhere();

        scene.title("heat_generator", "Generating Rotational Force from Heat");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();

        scene.idle(10);
        // The heat source appears alone first, so the first text can point at it by itself.
        scene.world().showSection(util.select().position(HEAT_SOURCE), Direction.DOWN);

        scene.idle(15);
        scene.overlay().showText(60)
                .colored(PonderPalette.INPUT)
                .text("Start from anything that makes heat")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(HEAT_SOURCE));

        scene.idle(70);
        scene.world().showSection(util.select().position(HEATED), Direction.DOWN);
        scene.idle(15);
        scene.world().showSection(drive, Direction.NORTH);

        scene.idle(20);
        scene.overlay().showText(70)
                .text("The Heat Generator has to sit directly on top of it")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(HEATED));

        scene.idle(80);
        scene.world().modifyBlock(HEATED, s -> s.setValue(HeatGeneratorBlock.LIT, true), true);
        // Speed 8 stands for the weak starting heat the next text describes. After the Blaze
        // Burner swap it rises to 24, three times as fast.
        scene.world().setKineticSpeed(all, 8);
        scene.effects().indicateSuccess(HEATED);
        scene.idle(30);
        scene.overlay().showText(70)
                .text("A Campfire is enough to start it turning, but only barely")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(HEATED_COG));

        // Replace the heat source with a kindled Blaze Burner.
        scene.idle(80);
        // Replaces whatever the schematic had at HEAT_SOURCE with a Blaze Burner at HEAT_LEVEL
        // KINDLED. The generator above keeps its LIT state, and only the speed changes afterwards.
        scene.world().setBlock(HEAT_SOURCE,
                AllBlocks.BLAZE_BURNER.getDefaultState().setValue(BlazeBurnerBlock.HEAT_LEVEL, BlazeBurnerBlock.HeatLevel.KINDLED),
                true);
        scene.effects().indicateSuccess(HEAT_SOURCE);
        scene.idle(15);
        scene.world().setKineticSpeed(all, 24);

        scene.idle(20);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("Swap it for a Blaze Burner and the same generator works far harder")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(HEAT_SOURCE));

        scene.idle(90);
        scene.overlay().showText(90)
                .text("It burns nothing itself - feeding the heat below is the whole cost")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(HEATED));

        scene.idle(100);
        scene.markAsFinished();
    }

    // -- Solar Panel ----------------------------------------------------------------------------

    public static void solarPanel(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        // Lone panel first, then joined into a 2x2.
        Selection array = util.select().fromTo(1, 1, 1, 2, 1, 2);
        // The 2x2 minus PANEL_OUT, so only the three panels not yet shown drop in when the array
        // forms.
        Selection others = util.select().fromTo(1, 1, 1, 2, 1, 2).substract(util.select().position(PANEL_OUT));
        Selection drive = util.select().fromTo(2, 1, 3, 2, 1, 4);
        Selection all = util.select().everywhere();

        scene.title("solar_panel", "Generating Rotational Force from Sunlight");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();

        scene.idle(10);
        // Overwrites the schematic's state at PANEL_OUT before it is shown, so the scene opens on
        // a lone panel. The flag is false here, while the block is still hidden.
        scene.world().setBlock(PANEL_OUT, lonePanel(), false);
        scene.world().showSection(util.select().position(PANEL_OUT), Direction.DOWN);

        scene.idle(15);
        scene.world().showSection(drive, Direction.NORTH);

        scene.idle(20);
        // The speed is set in the same tick the text opens, with no lit-state change, because the
        // panel is shown running from the start.
        scene.world().setKineticSpeed(all, 8);
        scene.overlay().showText(70)
                .text("Solar Panels turn as long as they can see daylight")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(PANEL_OUT));

        scene.idle(80);
        scene.overlay().showText(70)
                .text("One on its own is not worth much")
                .placeNearTarget()
                .pointAt(util.vector().centerOf(COG));

        scene.idle(80);
        // restoreBlocks puts the schematic's own states back over the 2x2, undoing the lonePanel
        // override at PANEL_OUT before the other three appear.
        scene.world().restoreBlocks(array);
        scene.world().showSection(others, Direction.DOWN);
        scene.effects().indicateSuccess(PANEL_OUT);

        scene.idle(20);
        // The speed goes from 8 to 24 to show the combined array.
        scene.world().setKineticSpeed(all, 24);
        scene.idle(20);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("Place more beside it and they link into one array")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(new BlockPos(1, 1, 1)));

        scene.idle(90);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("The whole array adds up, and drives a single output shaft")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(COG));

        scene.idle(90);
        // No block changes: stopping is shown by speed 0 alone.
        scene.world().setKineticSpeed(all, 0);
        scene.idle(20);
        scene.overlay().showText(80)
                .colored(PonderPalette.RED)
                .text("At night, and under a roof, the whole array stops")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(PANEL_OUT));

        scene.idle(90);
        scene.markAsFinished();
    }

    // A single outputting panel facing south, shown before the array is restored.
    private static BlockState lonePanel() {
        // Always takes the LEGACY tier, whichever tier's item opened the scene, so SOLAR_PANELS
        // must hold a LEGACY entry. FACING south points toward the drive line, which starts one
        // block south of PANEL_OUT.
        return CreateGenerators.SOLAR_PANELS.get(MachineTier.LEGACY).get()
                .defaultBlockState()
                .setValue(SolarPanelBlock.OUTPUT, true)
                .setValue(SolarPanelBlock.FACING, Direction.SOUTH);
    }

    // -- Kinetic Converter ----------------------------------------------------------------------

    public static void kineticConverter(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        Selection drive = util.select().fromTo(2, 1, 2, 2, 1, 4);
        Selection all = util.select().everywhere();

        scene.title("kinetic_converter", "Converting FE into Rotational Force");
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();

        scene.idle(10);
        scene.world().showSection(util.select().position(MACHINE), Direction.DOWN);

        scene.idle(15);
        scene.world().showSection(drive, Direction.NORTH);

        scene.idle(20);
        scene.overlay().showText(70)
                .text("The Kinetic Converter is the way into Create from another mod's power")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(MACHINE));

        scene.idle(80);
        scene.overlay().showText(70)
                .colored(PonderPalette.INPUT)
                .text("Feed FE to the port on its front face")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().blockSurface(MACHINE, Direction.NORTH));

        scene.idle(80);
        // LIT stands for powered here. As in the other scenes, the schematic block must carry
        // KineticConverterBlock.LIT.
        scene.world().modifyBlock(MACHINE, s -> s.setValue(KineticConverterBlock.LIT, true), true);
        scene.effects().indicateSuccess(MACHINE);
        scene.idle(15);
        scene.world().setKineticSpeed(all, 16);

        scene.idle(20);
        scene.overlay().showText(80)
                .colored(PonderPalette.OUTPUT)
                .text("Given enough, it drives the shaft like any other generator")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(COG));

        scene.idle(90);
        // The speed stays at 16 through the remaining texts, matching the claim that more FE does
        // not change it.
        scene.overlay().showText(90)
                .colored(PonderPalette.RED)
                .text("Pouring in more FE will not turn it any faster")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(MACHINE));

        scene.idle(100);
        scene.overlay().showText(90)
                .text("Its speed and stress are fixed by its tier - outside power buys convenience, not progress")
                .placeNearTarget()
                .attachKeyFrame()
                .pointAt(util.vector().centerOf(COG));

        scene.idle(100);
        // The idles add up to 530 ticks, about 26.5 seconds at 20 ticks per second.
        scene.markAsFinished();
    }
}
