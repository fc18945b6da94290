// Stand-in of the host (Catnip, as Create ships it): hands out partial models turned to a facing. The stand-in
// buffer records its transform and prints it when drawn; a partial whose model JSON is missing is an error.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class CachedBuffers {
    public static SuperByteBuffer partialFacing(PartialModel partial, BlockState referenceState, Direction facing) {
        ResourceLocation model = partial.modelLocation();
        String path = "assets/" + model.getNamespace() + "/models/" + model.getPath() + ".json";
        if (CachedBuffers.class.getClassLoader().getResource(path) == null)
            throw new IllegalStateException("Missing partial model " + model);
        // A new buffer on each call; Catnip caches one per partial and facing.
        return new Recorded(model, facing);
    }

    private static final class Recorded implements SuperByteBuffer {
        private final ResourceLocation model;
        private final Direction facing;
        private Direction.Axis axis;
        private float radians;
        private int light;

        Recorded(ResourceLocation model, Direction facing) {
            this.model = model;
            this.facing = facing;
        }

        @Override
        public void renderInto(PoseStack ms, VertexConsumer consumer) {
            // Prints instead of writing vertices, so the consumer stays untouched.
            System.out.printf("  partial %s facing %s, turning about %s at %.1f degrees, light %d%n",
                model, facing.getSerializedName(), axis == null ? "-" : axis.name().toLowerCase(),
                Math.toDegrees(radians), light);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <Self extends SuperByteBuffer> Self light(int packedLight) {
            light = packedLight;
            return (Self) this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <Self extends SuperByteBuffer> Self rotate(Direction.Axis axis, float radians) {
            // Keeps only the latest rotation; Catnip's buffer multiplies each rotation into its
            // transform.
            this.axis = axis;
            this.radians = radians;
            return (Self) this;
        }
    }
}
