/*
 * Client-only wiring for the mod: it declares the shaft partial models that the block entity
 * renderers draw, and on the mod event bus it registers those renderers, adds the ponder plugin
 * during client setup and binds the combustion generator menu type to its screen.
 */
package com.veldera.creategenerators.client;

import com.veldera.creategenerators.CreateGenerators;
import com.veldera.creategenerators.ponder.CGPonderPlugin;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client side and mod bus only, so the loader finds and calls these static handlers itself and
 * they run only on the client.
 */
@EventBusSubscriber(modid = CreateGenerators.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class CGClient {

    /**
     * Shafts are separate partial models so a renderer can spin them apart from the static block
     * model; the combustion and heat generator renderers both draw this one.
     */
    public static final PartialModel GENERATOR_SHAFT = PartialModel.of(ResourceLocation.fromNamespaceAndPath(
        CreateGenerators.MODID, "block/generator_shaft"));

    public static final PartialModel CONVERTER_SHAFT = PartialModel.of(ResourceLocation.fromNamespaceAndPath(
        CreateGenerators.MODID, "block/converter_shaft"));

    public static final PartialModel SOLAR_PANEL_SHAFT = PartialModel.of(ResourceLocation.fromNamespaceAndPath(
        CreateGenerators.MODID, "block/solar_panel_shaft"));

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer's constructor ignores its context, so a constructor reference is enough to
        // fit the provider signature.
        event.registerBlockEntityRenderer(CreateGenerators.COMBUSTION_GENERATOR_BE.get(), CombustionGeneratorRenderer::new);
        event.registerBlockEntityRenderer(CreateGenerators.SOLAR_PANEL_BE.get(), SolarPanelRenderer::new);
        event.registerBlockEntityRenderer(CreateGenerators.HEAT_GENERATOR_BE.get(), HeatGeneratorRenderer::new);
        event.registerBlockEntityRenderer(CreateGenerators.KINETIC_CONVERTER_BE.get(), KineticConverterRenderer::new);
    }

    @SubscribeEvent
    public static void registerPonder(FMLClientSetupEvent event) {
        PonderIndex.addPlugin(new CGPonderPlugin());
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(CreateGenerators.COMBUSTION_GENERATOR_MENU.get(), CombustionGeneratorScreen::new);
    }

}
