// Stand-in of the host (Minecraft 1.21.1): a level as shape updates see it.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
