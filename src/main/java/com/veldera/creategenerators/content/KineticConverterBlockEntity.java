/*
 * Banks Forge Energy that is pushed in through a storage that only receives, and spends it each
 * server tick to drive a rotation source. Its speed and stress capacity depend on the tier. When
 * the fed state changes, the tick flips the running flag and the block's LIT state, then has the
 * kinetic network recompute the generated rotation. Energy and the running flag are saved, synced
 * to clients and shown in the goggle tooltip.
 */
package com.veldera.creategenerators.content;

import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.veldera.creategenerators.CreateGenerators;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class KineticConverterBlockEntity extends GeneratingKineticBlockEntity {

    // per tier
    private static final float[] RPM = {8, 16, 16, 32, 32};
    /**
     * Every per-tier array is indexed by MachineTier ordinal, so each needs one entry per tier in
     * declaration order.
     */
    private static final float[] STRESS = {32, 64, 128, 256, 512};
    // FE/tick consumed while running; 20x that must be banked before a stopped converter restarts
    private static final int[] FE_PER_TICK = {32, 48, 80, 128, 192};
    private static final int[] FE_CAPACITY = {8000, 12000, 20000, 32000, 48000};

    private static final int RESTART_RESERVE = 20;
    private static final int SYNC_INTERVAL = 10;

    private int energy;
    private boolean running;
    private int sync;
    private int lastSyncedEnergy = -1;

    private final IEnergyStorage energyCap = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // The free space bounds what is taken. For example, with 7,990 of 8,000 stored and 50
            // offered, 10 is accepted. Math.max keeps the returned amount from going negative.
            int accepted = Math.min(capacity() - energy, maxReceive);
            if (!simulate && accepted > 0) {
                energy += accepted;
                setChanged();
            }
            return Math.max(0, accepted);
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Energy can only be pushed in, and none is ever handed out.
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return energy;
        }

        @Override
        public int getMaxEnergyStored() {
            return capacity();
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    public KineticConverterBlockEntity(BlockPos pos, BlockState state) {
        super(CreateGenerators.KINETIC_CONVERTER_BE.get(), pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    /**
     * Read from the current block state, so an untiered block falls back to the legacy tier
     * through MachineTier.of.
     */
    private MachineTier tier() {
        return MachineTier.of(getBlockState());
    }

    public IEnergyStorage getEnergyStorage() {
        return energyCap;
    }

    public int getEnergy() {
        return energy;
    }

    public boolean isRunning() {
        return running;
    }

    public int capacity() {
        return FE_CAPACITY[tier().ordinal()];
    }

    public int draw() {
        return FE_PER_TICK[tier().ordinal()];
    }

    public static float rpm(MachineTier tier) {
        return RPM[tier.ordinal()];
    }

    public static float stressCapacity(MachineTier tier) {
        return STRESS[tier.ordinal()];
    }

    @Override
    public float getGeneratedSpeed() {
        return running ? RPM[tier().ordinal()] : 0;
    }

    @Override
    public float calculateAddedStressCapacity() {
        // The value is stored in lastCapacityProvided as well as returned, so a stopped converter
        // records zero there too.
        float capacity = running ? STRESS[tier().ordinal()] : 0;
        this.lastCapacityProvided = capacity;
        return capacity;
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server spends energy; clients just receive the synced values.
        if (level == null || level.isClientSide())
            return;

        int cost = draw();
        // For example, at andesite cost 32, a running converter needs 32 FE, a stopped one needs
        // 640 before it starts, and each fed tick removes 32.
        boolean fed = energy >= (running ? cost : cost * RESTART_RESERVE);
        if (fed)
            energy -= cost;

        if (fed != running) {
            running = fed;
            BlockState state = getBlockState();
            if (state.hasProperty(KineticConverterBlock.LIT))
                level.setBlock(worldPosition, state.setValue(KineticConverterBlock.LIT, running), Block.UPDATE_ALL);
            // This makes the network pick up the new values from getGeneratedSpeed and
            // calculateAddedStressCapacity, which both read running.
            updateGeneratedRotation();
            setChanged();
            // Zeroing the counter makes the decrement below fall through, so the energy check runs
            // in the same tick as a start or stop.
            sync = 0;
        }

        // Otherwise data goes out at most every SYNC_INTERVAL ticks, and only if energy differs
        // from the last value sent. Because lastSyncedEnergy starts at -1, the first server tick
        // always sends.
        if (--sync > 0)
            return;
        sync = SYNC_INTERVAL;
        if (energy != lastSyncedEnergy) {
            lastSyncedEnergy = energy;
            sendData();
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        tooltip.add(Component.literal("    ")
                .append(Component.translatable(running ? "gui.creategenerators.kinetic_converter.running"
                        : "gui.creategenerators.kinetic_converter.starved")));
        tooltip.add(Component.literal("    ")
                .append(Component.translatable("gui.creategenerators.kinetic_converter.draw", draw())));
        tooltip.add(Component.literal("    ")
                .append(Component.translatable("gui.creategenerators.energy", energy, capacity())));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("Energy", energy);
        tag.putBoolean("Running", running);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // The loaded energy is clamped into 0 to capacity for the tier of the current block state.
        energy = Math.clamp(tag.getInt("Energy"), 0, capacity());
        running = tag.getBoolean("Running");
    }

}
