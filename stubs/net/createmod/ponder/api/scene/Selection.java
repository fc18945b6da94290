// Stand-in of the host (Ponder, as Create ships it): a set of scene positions.
package net.createmod.ponder.api.scene;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

public interface Selection extends Predicate<BlockPos> {
    Selection substract(Selection other);
}
