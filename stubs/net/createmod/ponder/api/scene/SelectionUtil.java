// Stand-in of the host (Ponder, as Create ships it): makes selections.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface SelectionUtil {
    Selection everywhere();

    Selection position(BlockPos pos);

    Selection fromTo(int x, int y, int z, int x2, int y2, int z2);
}
