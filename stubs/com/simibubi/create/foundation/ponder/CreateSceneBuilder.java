// Stand-in of the host (Create 6.0): Create's scene builder, adding kinetic speeds to the scene's record.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.PonderSceneBuilder;

public class CreateSceneBuilder extends PonderSceneBuilder {
    private final WorldInstructions world = new WorldInstructions();

    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) {
        this(baseSceneBuilder.getScene());
    }

    private CreateSceneBuilder(PonderScene ponderScene) {
        super(ponderScene);
    }

    @Override
    public WorldInstructions world() {
        return world;
    }

    public class WorldInstructions extends PonderWorldInstructions {
        public void setKineticSpeed(Selection selection, float speed) {
            // Only logs the change; Create's version changes the speed of the selection's kinetic
            // block entities.
            scene.addToTimeline("speed " + speed + " rpm on " + selection);
        }
    }
}
