// Stand-in of the host (Minecraft 1.21.1): the vertex sink a render type hands out.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
