// Stand-in of the host (Ponder, as Create ships it): changes to the scene's world.
package net.createmod.ponder.api.scene;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldInstructions {
    void showSection(Selection selection, Direction fadeInDirection);

    void restoreBlocks(Selection selection);

    void setBlock(BlockPos pos, BlockState state, boolean spawnParticles);

    void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles);
}
