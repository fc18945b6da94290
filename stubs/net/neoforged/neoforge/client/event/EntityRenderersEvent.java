// Stand-in of the host (NeoForge 21.1): client events for entity and block entity renderers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import standin.Client;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType,
                                                                     BlockEntityRendererProvider<T> provider) {
            // Providers go to Client.RENDERERS, which Client.render reads, not to the game's
            // renderer table.
            Client.RENDERERS.put(blockEntityType, provider);
        }
    }
}
