// Stand-in of the host (Minecraft 1.21.1): the dimension's traits; only sky light is asked.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasSkyLight) {
}
