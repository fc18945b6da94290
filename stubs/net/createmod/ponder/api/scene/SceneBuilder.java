// Stand-in of the host (Ponder, as Create ships it): the instructions a story board gives its scene.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.foundation.PonderScene;

public interface SceneBuilder {
    OverlayInstructions overlay();

    WorldInstructions world();

    EffectInstructions effects();

    PonderScene getScene();

    void title(String sceneId, String title);

    void configureBasePlate(int xOffset, int zOffset, int basePlateSize);

    void showBasePlate();

    void idle(int ticks);

    void markAsFinished();
}
