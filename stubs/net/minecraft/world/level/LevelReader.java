// Stand-in of the host (Minecraft 1.21.1): read access to a level, its sky and light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.dimension.DimensionType;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();

    DimensionType dimensionType();

    boolean canSeeSky(BlockPos pos);

    int getBrightness(LightLayer layer, BlockPos pos);
}
