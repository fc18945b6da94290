// Stand-in of the host (Catnip, as Create ships it): a cached model with a transform, drawn into a buffer.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.Direction;

public interface SuperByteBuffer {
    void renderInto(PoseStack ms, VertexConsumer consumer);

    <Self extends SuperByteBuffer> Self light(int packedLight);

    <Self extends SuperByteBuffer> Self rotate(Direction.Axis axis, float radians);
}
