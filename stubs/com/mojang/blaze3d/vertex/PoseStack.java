// Stand-in of the host (Minecraft 1.21.1): the transform stack, carried but not used by the console.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
