// Stand-in of the host (Create 6.0): how much heat a block gives a boiler above it.
package com.simibubi.create.api.boiler;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BoilerHeater {
    float NO_HEAT = -1;
    float PASSIVE_HEAT = 0;

    SimpleRegistry<Block, BoilerHeater> REGISTRY = SimpleRegistry.create();

    BoilerHeater PASSIVE = (level, pos, state) -> PASSIVE_HEAT;

    // An empty burner gives none; smouldering is passive; fading and kindled 1; seething 2.
    BoilerHeater BLAZE_BURNER = (level, pos, state) -> switch (state.getValue(BlazeBurnerBlock.HEAT_LEVEL)) {
        case NONE -> NO_HEAT;
        case SMOULDERING -> PASSIVE_HEAT;
        case FADING, KINDLED -> 1;
        case SEETHING -> 2;
    };

    float getHeat(Level level, BlockPos pos, BlockState state);

    static float findHeat(Level level, BlockPos pos, BlockState state) {
        BoilerHeater heater = REGISTRY.get(state.getBlock());
        return heater == null ? NO_HEAT : heater.getHeat(level, pos, state);
    }
}
