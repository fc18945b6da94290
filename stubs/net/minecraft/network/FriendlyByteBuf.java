// Stand-in of the host (Minecraft 1.21.1): a packet buffer, read back in the order it was written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Long> longs = new ArrayDeque<>();

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        longs.add(pos.asLong());
        return this;
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(longs.remove());
    }
}
