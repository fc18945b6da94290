/*
 * Draws the kinetic converter's turning shaft using its own CONVERTER_SHAFT model, placed on the
 * face opposite HORIZONTAL_FACING and spun by Create's kinetic helpers at the block entity's
 * speed.
 */
package com.veldera.creategenerators.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.veldera.creategenerators.content.KineticConverterBlock;
import com.veldera.creategenerators.content.KineticConverterBlockEntity;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class KineticConverterRenderer extends SafeBlockEntityRenderer<KineticConverterBlockEntity> {

    public KineticConverterRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    protected void renderSafe(KineticConverterBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        // For a converter facing east the shaft side is west and the axis is X, since opposite
        // horizontal directions always share one axis.
        Direction shaftSide = state.getValue(KineticConverterBlock.HORIZONTAL_FACING).getOpposite();
        Direction.Axis axis = shaftSide.getAxis();

        // Shaft on back face (opposite of HORIZONTAL_FACING)
        SuperByteBuffer shaft = CachedBuffers.partialFacing(CGClient.CONVERTER_SHAFT, state, shaftSide);
        // The angle is derived from the block entity's speed along this axis at its position; the
        // transform applies it together with the block's light before the shaft is written into
        // the solid layer.
        float angle = KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), axis);
        KineticBlockEntityRenderer.kineticRotationTransform(shaft, be, axis, angle, light);
        shaft.renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }
}
