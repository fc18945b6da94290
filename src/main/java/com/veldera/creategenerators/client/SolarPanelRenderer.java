/*
 * Draws the spinning output shaft of a solar panel block entity, and only when the block state
 * marks the panel as its array's output. The shaft model comes from Create's cached partial
 * buffers, turned toward the FACING side. It is rotated about that side's axis by Create's kinetic
 * rotation transform and written into the solid layer.
 */
package com.veldera.creategenerators.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.veldera.creategenerators.content.SolarPanelBlock;
import com.veldera.creategenerators.content.SolarPanelBlockEntity;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the output shaft of a solar panel. Collector panels have no shaft, so nothing is drawn.
 */
public class SolarPanelRenderer extends SafeBlockEntityRenderer<SolarPanelBlockEntity> {

    /**
     * No context is kept; each frame reads all it needs from the block entity.
     */
    public SolarPanelRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    protected void renderSafe(SolarPanelBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        BlockState state = be.getBlockState();
        if (!state.getValue(SolarPanelBlock.OUTPUT)) return;
        // The shaft is on the FACING side, matching hasShaftTowards in the block.
        Direction shaftSide = state.getValue(SolarPanelBlock.FACING);
        Direction.Axis axis = shaftSide.getAxis();

        SuperByteBuffer shaft = CachedBuffers.partialFacing(CGClient.SOLAR_PANEL_SHAFT, state, shaftSide);
        // The angle follows the block entity's speed over time: the tests expect 8 RPM for 21
        // ticks to give 50.4 degrees, 2.4 a tick.
        float angle = KineticBlockEntityRenderer.getAngleForBe(be, be.getBlockPos(), axis);
        KineticBlockEntityRenderer.kineticRotationTransform(shaft, be, axis, angle, light);
        shaft.renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }
}
