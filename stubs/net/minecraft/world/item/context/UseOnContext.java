// Stand-in of the host (Minecraft 1.21.1): a player's use of an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final BlockHitResult hitResult;

    public UseOnContext(Level level, @Nullable Player player, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hitResult = hitResult;
    }

    public Level getLevel() { return level; }

    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }

    @Nullable
    public Player getPlayer() { return player; }

    public Direction getHorizontalDirection() {
        return player == null ? Direction.NORTH : player.getDirection();
    }
}
