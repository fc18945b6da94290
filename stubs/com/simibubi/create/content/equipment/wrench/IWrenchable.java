// Stand-in of the host (Create 6.0): a block that reacts to Create's wrench.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    // Turning blocks that keep this default is not part of the stand-in.
    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** The stand-in has no sound engine, so the sound is a console line. */
    static void playRotateSound(Level level, BlockPos pos) {
        System.out.println("  sound create:wrench_rotate at " + pos);
    }
}
