/*
 * Draws the combustion generator's turning shaft on the face opposite HORIZONTAL_FACING, the same
 * face the block reports through hasShaftTowards, and rotates it with Create's kinetic helpers so
 * it spins at the block entity's network speed.
 */
package com.veldera.creategenerators.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.veldera.creategenerators.content.CombustionGeneratorBlock;
import com.veldera.creategenerators.content.CombustionGeneratorBlockEntity;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CombustionGeneratorRenderer extends SafeBlockEntityRenderer<CombustionGeneratorBlockEntity> {

    public CombustionGeneratorRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    protected void renderSafe(CombustionGeneratorBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        // A generator facing north puts its shaft on the south face with axis Z; a facing and its
        // opposite share an axis, so this matches the block's getRotationAxis.
        Direction shaftSide = state.getValue(CombustionGeneratorBlock.HORIZONTAL_FACING).getOpposite();
        Direction.Axis axis = shaftSide.getAxis();

        // The cached partial is turned to face shaftSide, then spun by the angle about that axis,
        // and the block's light is applied during the same transform.
        SuperByteBuffer shaft = CachedBuffers.partialFacing(CGClient.GENERATOR_SHAFT, state, shaftSide);
        float angle = KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), axis);
        KineticBlockEntityRenderer.kineticRotationTransform(shaft, be, axis, angle, light);
        shaft.renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }
}
