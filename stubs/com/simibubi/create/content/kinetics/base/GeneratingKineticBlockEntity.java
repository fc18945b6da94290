// Stand-in of the host (Create 6.0): a rotation source; publishing takes the speed from getGeneratedSpeed()
// and the capacity from calculateAddedStressCapacity(), on the first tick and whenever asked.
package com.simibubi.create.content.kinetics.base;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GeneratingKineticBlockEntity extends KineticBlockEntity {
    public GeneratingKineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void initialize() {
        super.initialize();
        updateGeneratedRotation();
    }

    public void updateGeneratedRotation() {
        speed = getGeneratedSpeed();
        capacity = calculateAddedStressCapacity();
        setChanged();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        tooltip.add(Component.literal("    Speed: " + number(speed) + " RPM"));
        tooltip.add(Component.literal("    Stress capacity: " + number(capacity) + " su"));
        return true;
    }

    private static String number(float value) {
        return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
    }
}
