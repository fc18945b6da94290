// Stand-in of the host (Create 6.0): the shared rotation helpers of kinetic renderers.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public abstract class KineticBlockEntityRenderer<T extends KineticBlockEntity> extends SafeBlockEntityRenderer<T> {
    /** Radians turned by game time: one RPM is 360 degrees over 1200 ticks, 0.3 degrees a tick. */
    public static float getAngleForBe(KineticBlockEntity be, BlockPos pos, Direction.Axis axis) {
        float time = be.getLevel().getGameTime();
        float degrees = (time * be.getSpeed() * 0.3f) % 360;
        return (float) Math.toRadians(degrees);
    }

    public static SuperByteBuffer kineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be,
                                                           Direction.Axis axis, float angle, int light) {
        buffer.light(light);
        buffer.rotate(axis, angle);
        return buffer;
    }
}
