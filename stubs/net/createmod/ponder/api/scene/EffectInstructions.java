// Stand-in of the host (Ponder, as Create ships it): effects that point things out.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface EffectInstructions {
    void indicateSuccess(BlockPos pos);
}
