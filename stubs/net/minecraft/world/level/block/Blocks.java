// Stand-in of the host (Minecraft 1.21.1): the vanilla blocks the console offers.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block CAMPFIRE = register("campfire");

    private Blocks() {}

    private static Block register(String name) {
        // Every entry is a plain Block; Minecraft's campfire is a CampfireBlock.
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name),
            new Block(BlockBehaviour.Properties.of()));
    }
}
