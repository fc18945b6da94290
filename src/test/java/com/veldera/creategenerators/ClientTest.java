/*
 * Checks the client side of the mod through the test world's console: the combustion generator
 * menu and the gauges it draws from synced data, shift-click moves, the shaft renderers, the
 * ponder scene of every tier, and that each block and item of the mod finds its blockstate, models
 * and textures. The console commands print text that the tests search. The menu a use command
 * opens is read back from Client.menu.
 */
package com.veldera.creategenerators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldera.creategenerators.content.CombustionGeneratorMenu;
import com.veldera.creategenerators.content.MachineTier;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;

import org.junit.jupiter.api.Test;

import standin.Client;

class ClientTest {

    @Test
    void menuShowsTheSyncedFlameAndEnergy() {
        TestWorld w = new TestWorld();
        String drawn = w.run("place 0 0 0 creategenerators:copper_combustion_generator", "insert 0 0 0 minecraft:coal",
            "tick 400", "use 0 0 0 157 40");
        CombustionGeneratorMenu menu = (CombustionGeneratorMenu) Client.menu;
        assertNotSame(menu, w.level.getBlockEntity(new net.minecraft.core.BlockPos(0, 0, 0)));
        // 399 ticks at 20 FE, and 1201 of 1600 burn ticks left.
        assertEquals(List.of(7980, 20000, 10, 20), List.of(menu.getEnergy(), menu.getCapacity(),
            menu.getFlameHeight(14), menu.getEnergyBarHeight(52)));
        // The flame is 1201 * 14 / 1600 = 10 pixels high, rounded down.
        assertTrue(drawn.contains("at 205,95 uv 176,4 size 14x10"), drawn);
        // The energy bar is 7980 * 52 / 20000 = 20.7, cut to 20 pixels.
        assertTrue(drawn.contains("at 277,89 uv 176,48 size 10x20"), drawn);
        assertTrue(drawn.contains("tooltip \"7980 / 20000 FE\" at 157,40"), drawn);
        // Six pixels further left the cursor is off the bar, so no tooltip is printed.
        assertFalse(w.run("use 0 0 0 151 40").contains("tooltip"));
        // With one coal and no more fuel, the 1201 ticks left run out, so the flame drops to 0.
        w.run("tick 1300");
        assertEquals(0, ((CombustionGeneratorMenu) Client.menu).getFlameHeight(14));
    }

    @Test
    void shiftClickMovesFuelInAndOutAndRefusesTheRest() {
        TestWorld w = new TestWorld();
        // The later moves expect the 70 coal as 64 in menu slot 28 and 6 in slot 29, with the
        // cobblestone in slot 30; slots 28 to 36 are the hotbar.
        w.run("place 0 0 0 creategenerators:combustion_generator", "give minecraft:coal 70", "give minecraft:cobblestone 5",
            "use 0 0 0");
        // Cobblestone does not burn, so the fuel slot refuses it.
        assertTrue(w.run("shift 30").contains("nothing moved"));
        assertTrue(w.run("shift 28").contains("slot 0: 64 minecraft:coal"));
        // The fuel slot already holds a full stack of 64.
        assertTrue(w.run("shift 29").contains("nothing moved"));
        // Moving out fills player slots from the end: the 64 coal first top the 6 in slot 29 up to
        // 64, and the 6 left go to slot 36.
        String back = w.run("shift 0");
        assertTrue(back.contains("slot 29: 64 minecraft:coal") && back.contains("slot 36: 6 minecraft:coal"), back);
    }

    @Test
    void renderersDrawTheShaftOnItsFaceAboutItsAxis() {
        TestWorld w = new TestWorld();
        w.run("place 0 0 0 creategenerators:combustion_generator", "place 2 0 0 creategenerators:heat_generator east",
            "place 4 0 0 creategenerators:brass_kinetic_converter west", "place 6 0 0 creategenerators:solar_panel",
            "place 7 0 0 creategenerators:solar_panel", "tick 21");
        // With no fuel the generator stands still, so the angle is 0.
        assertTrue(w.run("render 0 0 0").contains("generator_shaft facing north, turning about z at 0.0"));
        assertTrue(w.run("render 2 0 0").contains("generator_shaft facing east, turning about x"));
        assertTrue(w.run("render 4 0 0").contains("converter_shaft facing west, turning about x"));
        // 8 RPM for 21 ticks is 50.4 degrees, on the output's FACING side.
        assertTrue(w.run("render 6 0 0").contains("solar_panel_shaft facing south, turning about z at 50.4 degrees"));
        // The panel at 7 joins the array as a collector, so no partial model is drawn.
        assertFalse(w.run("render 7 0 0").contains("partial"));
    }

    @Test
    void everyTierOpensItsFamilysSceneAndItPlaysToTheEnd() {
        new TestWorld();
        // Each map holds the five tiers of one machine family.
        for (Map<MachineTier, DeferredBlock<Block>> family : List.of(CreateGenerators.COMBUSTION_GENERATORS,
                CreateGenerators.HEAT_GENERATORS, CreateGenerators.SOLAR_PANELS, CreateGenerators.KINETIC_CONVERTERS)) {
            List<String> played = new ArrayList<>();
            for (DeferredBlock<Block> block : family.values()) {
                List<PonderScene> scenes = PonderIndex.play(block.getId());
                assertEquals(1, scenes.size(), block.getId().toString());
                assertTrue(scenes.get(0).isFinished());
                played.add(String.join("\n", scenes.get(0).describe()));
            }
            // Every tier of a family must play the same scene, so the descriptions collapse to one
            // distinct text.
            assertEquals(1, played.stream().distinct().count());
            // The scene text must mention key frames and rpm.
            assertTrue(played.get(0).contains("key frame") && played.get(0).contains("rpm"), played.get(0));
        }
    }

    @Test
    void everyBlockAndItemHasItsModelsAndTextures() {
        new TestWorld();
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            if (!id.getNamespace().equals(CreateGenerators.MODID)) continue;
            // Each variant in the block's blockstate file names a model, which is checked along
            // with its parents and textures.
            for (JsonElement variant : json("blockstates/" + id.getPath()).getAsJsonObject("variants").asMap().values())
                model(ResourceLocation.parse(variant.getAsJsonObject().get("model").getAsString()));
        }
        // Item models live under item/ with the item's own path.
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet())
            if (id.getNamespace().equals(CreateGenerators.MODID)) model(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }

    // The model, its parents of this mod and every texture of this mod they name must be on the classpath.
    private static void model(ResourceLocation id) {
        // Models outside the mod's namespace, such as vanilla parents, are not looked up, which
        // also ends the parent walk.
        if (!id.getNamespace().equals(CreateGenerators.MODID)) return;
        JsonObject model = json("models/" + id.getPath());
        if (model.has("parent")) model(ResourceLocation.parse(model.get("parent").getAsString()));
        if (model.has("textures"))
            for (JsonElement texture : model.getAsJsonObject("textures").asMap().values()) {
                ResourceLocation t = ResourceLocation.parse(texture.getAsString());
                // Only the mod's own textures are required, as PNG files under its textures
                // folder.
                if (t.getNamespace().equals(CreateGenerators.MODID))
                    assertNotNull(ClientTest.class.getResource("/assets/" + t.getNamespace() + "/textures/" + t.getPath() + ".png"), t.toString());
            }
    }

    private static JsonObject json(String path) {
        InputStream in = ClientTest.class.getResourceAsStream("/assets/" + CreateGenerators.MODID + "/" + path + ".json");
        // A missing file fails with its path as the message before parsing starts.
        assertNotNull(in, path);
        return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
    }
}
