/*
 * Draws the heat generator's shaft on the face opposite HORIZONTAL_FACING and spins it with
 * Create's kinetic helpers at the block entity's speed; it reuses the combustion generator's
 * GENERATOR_SHAFT model.
 */
package com.veldera.creategenerators.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.veldera.creategenerators.content.HeatGeneratorBlock;
import com.veldera.creategenerators.content.HeatGeneratorBlockEntity;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class HeatGeneratorRenderer extends SafeBlockEntityRenderer<HeatGeneratorBlockEntity> {

    public HeatGeneratorRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    protected void renderSafe(HeatGeneratorBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        // The shaft side's axis is also the facing axis, so the rotation stays aligned with the
        // block's horizontal orientation.
        Direction shaftSide = state.getValue(HeatGeneratorBlock.HORIZONTAL_FACING).getOpposite();
        Direction.Axis axis = shaftSide.getAxis();

        // The cached partial is oriented toward shaftSide before rotation; the transform then
        // applies the angle about the axis together with the block's light, and the result goes
        // into the solid layer.
        SuperByteBuffer shaft = CachedBuffers.partialFacing(CGClient.GENERATOR_SHAFT, state, shaftSide);
        float angle = KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), axis);
        KineticBlockEntityRenderer.kineticRotationTransform(shaft, be, axis, angle, light);
        shaft.renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }
}
