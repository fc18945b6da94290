/*
 * Registers Ponder scenes for the four generator families through the Ponder API, under this mod's
 * id. registerScenes pairs each family's tier-to-block map with one schematic name and one story
 * board from CGPonderScenes. forAllTiers then collects the registry id of every block in that map,
 * so each tier's item opens the same scene.
 */
package com.veldera.creategenerators.ponder;

import com.veldera.creategenerators.CreateGenerators;
import com.veldera.creategenerators.content.MachineTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;

public class CGPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return CreateGenerators.MODID;
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        forAllTiers(helper, CreateGenerators.COMBUSTION_GENERATORS, "combustion_generator", CGPonderScenes::combustionGenerator);
        forAllTiers(helper, CreateGenerators.HEAT_GENERATORS, "heat_generator", CGPonderScenes::heatGenerator);
        forAllTiers(helper, CreateGenerators.SOLAR_PANELS, "solar_panel", CGPonderScenes::solarPanel);
        forAllTiers(helper, CreateGenerators.KINETIC_CONVERTERS, "kinetic_converter", CGPonderScenes::kineticConverter);
    }

    // Every tier of a family opens the same scene.
    private static void forAllTiers(PonderSceneRegistrationHelper<ResourceLocation> helper,
                                     Map<MachineTier, DeferredBlock<Block>> family, String schematic,
                                     PonderStoryBoard board) {
        List<ResourceLocation> ids = new ArrayList<>(family.size());
        for (DeferredBlock<Block> block : family.values()) {
            ids.add(block.getId());
        }
        // forComponents groups all the ids, so this single addStoryBoard call attaches the
        // schematic and board to every tier at once. The list is built from the map's values, so
        // it follows the map's iteration order.
        helper.forComponents(ids).addStoryBoard(schematic, board);
    }
}
