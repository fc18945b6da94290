// Stand-in of the host (Create 6.0): the Create blocks the console offers, with their boiler heat.
package com.simibubi.create;

import com.simibubi.create.api.boiler.BoilerHeater;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AllBlocks {
    /**
     * Holds only the blaze burner, while Create's AllBlocks registers every Create block.
     */
    public static final BlockEntry<BlazeBurnerBlock> BLAZE_BURNER = new BlockEntry<>(BuiltInRegistries.BLOCK.register(
        ResourceLocation.fromNamespaceAndPath("create", "blaze_burner"), new BlazeBurnerBlock(BlockBehaviour.Properties.of())));

    static {
        BoilerHeater.REGISTRY.register(BLAZE_BURNER.get(), BoilerHeater.BLAZE_BURNER);
        BoilerHeater.REGISTRY.register(Blocks.CAMPFIRE, BoilerHeater.PASSIVE);
    }
}
