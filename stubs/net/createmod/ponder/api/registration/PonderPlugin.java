// Stand-in of the host (Ponder, as Create ships it): a mod's ponder content.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderPlugin {
    String getModId();

    default void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
    }
}
