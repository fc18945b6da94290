/*
 * Keeps every group of side-connected solar panels supplied with at least one output panel.
 * collect walks the group breadth-first from one panel, countOutputs counts panels with OUTPUT
 * set, and oldest picks the panel with the earliest placement tick. ensureOutput repairs the group
 * holding a given panel. ensureOutputAround repairs each group beside a removed position, because
 * a removal can split one group into up to four. The class holds no state; every method is static.
 */
package com.veldera.creategenerators.content;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Connected-panel model for solar arrays: BFS over horizontal adjacency.
 * Each side-connected solar panel group has a single output; non-output panels only collect.
 */
public final class SolarPanelNetwork {

    /** Maximum panels collected per group, to bound the search cost. */
    public static final int MAX_PANELS = 256;

    private SolarPanelNetwork() {}

    /**
     * Connected solar panels side-adjacent to {@code start}, including {@code start} itself.
     * Empty if {@code start} is not a solar panel; at most {@link #MAX_PANELS} entries.
     */
    public static List<BlockPos> collect(LevelReader level, BlockPos start) {
        List<BlockPos> group = new ArrayList<>();
        BlockState startState = level.getBlockState(start);
        // A non-panel start yields an empty list, which ensureOutput treats as nothing to repair.
        if (!(startState.getBlock() instanceof SolarPanelBlock)) return group;

        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        // Stored positions are immutable so they stay valid as set and queue keys.
        BlockPos origin = start.immutable();
        queue.add(origin);
        visited.add(origin);

        // The size cap is checked before each dequeue, so the group holds at most MAX_PANELS
        // entries; positions still queued when the cap is hit are dropped.
        while (!queue.isEmpty() && group.size() < MAX_PANELS) {
            BlockPos cur = queue.poll();
            group.add(cur);
            for (Direction d : Direction.Plane.HORIZONTAL) {
                BlockPos n = cur.relative(d);
                // Every inspected neighbor is marked visited, panel or not, so each position's
                // state is read at most once.
                if (!visited.add(n)) continue;
                BlockState nState = level.getBlockState(n);
                // Connection is judged against the start panel's state, not the current panel's.
                if (SolarPanelBlock.connectsTo(startState, nState)) queue.add(n);
            }
        }
        return group;
    }

    public static int countOutputs(LevelReader level, List<BlockPos> group) {
        int count = 0;
        for (BlockPos p : group) {
            BlockState state = level.getBlockState(p);
            if (state.getBlock() instanceof SolarPanelBlock
                    && state.getValue(SolarPanelBlock.OUTPUT))
                count++;
        }
        return count;
    }

    public static BlockPos oldest(LevelReader level, List<BlockPos> group) {
        BlockPos best = null;
        long bestTick = Long.MAX_VALUE;
        for (BlockPos p : group) {
            long tick = placedTick(level, p);
            // Panels without a SolarPanelBlockEntity rank as Long.MAX_VALUE, so recorded panels
            // win. Equal ticks fall back to the smaller packed position, keeping the choice
            // deterministic. An empty group returns null.
            if (best == null || tick < bestTick || (tick == bestTick && p.asLong() < best.asLong())) {
                best = p;
                bestTick = tick;
            }
        }
        return best;
    }

    public static void setOutput(Level level, BlockPos pos, boolean output) {
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof SolarPanelBlock)) return;
        // The block is rewritten only when the flag actually changes, so no redundant block update
        // is sent.
        if (state.getValue(SolarPanelBlock.OUTPUT) != output)
            level.setBlock(pos, state.setValue(SolarPanelBlock.OUTPUT, output), Block.UPDATE_ALL);
    }

    public static void ensureOutput(Level level, BlockPos start) {
        List<BlockPos> group = collect(level, start);
        if (group.isEmpty() || countOutputs(level, group) > 0) return;
        setOutput(level, oldest(level, group), true);
    }

    public static void ensureOutputAround(Level level, BlockPos removed) {
        Set<BlockPos> seen = new HashSet<>();
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos n = removed.relative(d);
            // Neighbors already inside an earlier direction's group are skipped, so a group
            // touching the removed spot on two sides is checked once.
            if (seen.contains(n) || !(level.getBlockState(n).getBlock() instanceof SolarPanelBlock)) continue;
            List<BlockPos> group = collect(level, n);
            seen.addAll(group);
            if (countOutputs(level, group) == 0)
                setOutput(level, oldest(level, group), true);
        }
    }

    private static long placedTick(LevelReader level, BlockPos pos) {
        BlockEntity be = level.getBlockEntity(pos);
        return be instanceof SolarPanelBlockEntity panel ? panel.getPlacedTick() : Long.MAX_VALUE;
    }
}
