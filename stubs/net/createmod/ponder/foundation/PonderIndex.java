// Stand-in of the host (Ponder, as Create ships it): keeps the plugins, asks them for their scenes after client
// setup, and plays the scenes of a component.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.createmod.ponder.api.registration.MultiSceneBuilder;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final Map<ResourceLocation, List<StoryBoard>> SCENES = new LinkedHashMap<>();

    public record StoryBoard(ResourceLocation schematic, PonderStoryBoard board) {}

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static void registerAll() {
        for (PonderPlugin plugin : PLUGINS)
            plugin.registerScenes(components -> new MultiSceneBuilder() {
                @Override
                public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard) {
                    StoryBoard entry = new StoryBoard(ResourceLocation.fromNamespaceAndPath(plugin.getModId(), schematicPath), storyBoard);
                    for (ResourceLocation component : components)
                        SCENES.computeIfAbsent(component, c -> new ArrayList<>()).add(entry);
                    return this;
                }
            });
    }

    public static List<StoryBoard> getScenes(ResourceLocation component) {
        return SCENES.getOrDefault(component, List.of());
    }

    /** Programs each of the component's scenes on a fresh scene, as opening its ponder screen does. */
    public static List<PonderScene> play(ResourceLocation component) {
        List<PonderScene> played = new ArrayList<>();
        for (StoryBoard storyBoard : getScenes(component)) {
            PonderScene scene = new PonderScene();
            storyBoard.board().program(new PonderSceneBuilder(scene), new PonderSceneBuildingUtil());
            played.add(scene);
        }
        return played;
    }
}
