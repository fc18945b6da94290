// Stand-in of the host (Minecraft 1.21.1): placing a block; the clicked position is where it goes.
package net.minecraft.world.item.context;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Level level, Player player, BlockHitResult hitResult) {
        super(level, player, hitResult);
    }
}
