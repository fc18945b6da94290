package com.veldera.creategenerators.content;

import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.veldera.creategenerators.CreateGenerators;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Lightweight solar array. Every panel can face the sky on its own, but only the
 * output panels of a side-adjacency group drive Create rotation and Forge Energy.
 */
public class SolarPanelBlockEntity extends GeneratingKineticBlockEntity {

    /** Max output RPM by tier, indexed by {@link MachineTier#ordinal()}. */
    private static final float[] RPM_BY_TIER =
            {4f, 4f, 8f, 16f, 16f};
    /** Stress capacity advertised by tier, indexed by {@link MachineTier#ordinal()}. */
    private static final float[] STRESS_BY_TIER =
            {32f, 64f, 128f, 256f, 512f};
    /** FE produced per tick by tier. */
    private static final int[] FE_PER_TICK_BY_TIER =
            {2, 5, 10, 20, 40};
    /** Internal FE buffer capacity by tier. */
    private static final int[] FE_CAPACITY_BY_TIER =
            {4000, 8000, 16000, 32000, 64000};
    /** Max FE pushed per tick across all faces = production × this factor. */
    private static final int FE_PUSH_FACTOR = 16;
    /** Re-validate sky light this often, in ticks. */
    private static final int RECHECK_INTERVAL = 20;

    private boolean sunlit; // local raw sunlight
    /**
     * Counted only by output panels, from the other panels' own sunlit flags, so it can lag by up
     * to one recheck interval.
     */
    private int sunlitInGroup; // sunlit panels in this output's adjacency group
    private int outputsInGroup; // usually 0 or 1
    private int energy;
    private long placedTick;
    private int recheck;
    /**
     * Starts at -1 so the first recheck always sends data to the client.
     */
    private int lastSyncedEnergy = -1;

    public SolarPanelBlockEntity(BlockPos pos, BlockState state) {
        super(CreateGenerators.SOLAR_PANEL_BE.get(), pos, state);
    }

    /**
     * Every per-tier array is indexed by this ordinal and has five entries, so adding a
     * MachineTier constant means extending all four arrays.
     */
    private MachineTier tier() {
        return MachineTier.of(getBlockState());
    }

    /** FE buffer capacity. */
    public int getFeCapacity() {
        return FE_CAPACITY_BY_TIER[tier().ordinal()];
    }

    /** Output RPM for a tier. */
    public static float rpm(MachineTier tier) {
        return RPM_BY_TIER[tier.ordinal()];
    }

    /** Stress capacity for a tier. */
    public static float stressCapacity(MachineTier tier) {
        return STRESS_BY_TIER[tier.ordinal()];
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // the solar panel needs no behaviours
    }

    public IEnergyStorage getEnergyStorage() {
        return energyCap;
    }

    public boolean isSunlit() {
        return sunlit;
    }

    public int getEnergy() {
        return energy;
    }

    /** Game tick at which the panel was placed (0 if never recorded). */
    public long getPlacedTick() {
        return placedTick;
    }

    /** Records the current tick as the placement instant. */
    public void markPlaced() {
        // Without a level this records 0, which makes the panel rank as oldest when
        // SolarPanelNetwork picks an output.
        placedTick = level == null ? 0L : level.getGameTime();
        setChanged();
    }

    private boolean isOutput() {
        BlockState state = getBlockState();
        return state.hasProperty(SolarPanelBlock.OUTPUT)
                && state.getValue(SolarPanelBlock.OUTPUT);
    }

    @Override
    public float getGeneratedSpeed() {
        // Speed does not depend on how many panels are lit; only stress capacity and FE scale with
        // the group.
        if (!isOutput() || sunlitInGroup <= 0) return 0f;
        return RPM_BY_TIER[tier().ordinal()];
    }

    @Override
    public float calculateAddedStressCapacity() {
        // With tier index 2, five sunlit panels and one output, this gives 128 * 5 / 1 = 640.
        float capacity = isOutput()
                ? STRESS_BY_TIER[tier().ordinal()] * sunlitInGroup / outputShare()
                : 0f;
        this.lastCapacityProvided = capacity;
        return capacity;
    }

    private int outputShare() {
        // Keeps the divisor at least 1 while the output count is 0, for example before the first
        // group scan.
        return Math.max(1, outputsInGroup);
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide()) return;

        // Non-output panels only collect sunlight. They are collectors, not kinetic sources.
        boolean output = isOutput();
        int max = getFeCapacity();
        // Multiplying before dividing keeps precision: with tier index 0, three sunlit panels and
        // two outputs, 2 * 3 / 2 = 3, not 2 * (3 / 2) = 2.
        if (output && sunlitInGroup > 0 && energy < max)
            energy = Math.min(max, energy + FE_PER_TICK_BY_TIER[tier().ordinal()] * sunlitInGroup / outputShare());
        // Charging and pushing run every tick. Only the sky check and group scan below wait for
        // the recheck counter.
        if (output && energy > 0) pushEnergy();

        // recheck starts at 0, so the first server tick scans right away.
        if (--recheck > 0) return;
        recheck = RECHECK_INTERVAL;

        boolean changed = false;

        // Sync the local flag used by the tooltip and non-output panels.
        boolean newSunlit = checkSunlight();
        if (newSunlit != sunlit) {
            sunlit = newSunlit;
            changed = true;
        }

        // Output panels count the sunlit panels in their adjacency group.
        int newSunlitInGroup = 0;
        int newOutputsInGroup = 0;
        if (output) {
            // A full flood fill, which is why it only runs every RECHECK_INTERVAL ticks and only
            // on output panels.
            for (BlockPos p : SolarPanelNetwork.collect(level, worldPosition)) {
                if (level.getBlockEntity(p) instanceof SolarPanelBlockEntity other && other.sunlit)
                    newSunlitInGroup++;
                if (level.getBlockState(p).getValue(SolarPanelBlock.OUTPUT))
                    newOutputsInGroup++;
            }
        }
        if (newSunlitInGroup != sunlitInGroup || newOutputsInGroup != outputsInGroup) {
            sunlitInGroup = newSunlitInGroup;
            outputsInGroup = newOutputsInGroup;
            changed = true;
        }

        if (changed) {
            // The kinetic network is refreshed only when the sunlit state or a group count
            // actually changed.
            updateGeneratedRotation();
            setChanged();
        }
        // Sync FE to the client at the same cadence.
        if (changed || energy != lastSyncedEnergy) {
            lastSyncedEnergy = energy;
            sendData();
        }
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Block box enlarged by 1/16 on each side.
        return new AABB(worldPosition).inflate(0.0625);
    }

    /**
     * Valid sunshine: open sky above + daylight (day and not raining) + sky light full.
     * Cheap test with no block scan.
     */
    private boolean checkSunlight() {
        if (level == null || !level.dimensionType().hasSkyLight()) return false;
        BlockPos above = worldPosition.above();
        // Solid block between the panel and the sky -> no charging.
        if (!level.canSeeSky(above)) return false;
        if (!level.isDay() || level.isRaining()) return false;
        // Full sky light above the panel.
        return level.getBrightness(LightLayer.SKY, above) >= 15;
    }

    /** Pushes FE to the block/machine on each face that can receive it (sided caps). */
    private void pushEnergy() {
        if (this.level == null) return;
        // Per-tick push cap by tier.
        int budget = Math.min(energy, FE_PER_TICK_BY_TIER[tier().ordinal()] * FE_PUSH_FACTOR);
        int spent = 0;
        for (Direction dir : Direction.values()) {
            // One budget is shared by all faces in Direction order, so earlier faces are filled
            // first.
            if (budget - spent <= 0) break;
            IEnergyStorage target = level.getCapability(
                    Capabilities.EnergyStorage.BLOCK, worldPosition.relative(dir), dir.getOpposite());
            if (target != null && target.canReceive())
                spent += target.receiveEnergy(budget - spent, false);
        }
        if (spent > 0) {
            // Energy is deducted once, after all faces have taken their share.
            energy -= spent;
            setChanged();
        }
    }

    /** FE-only buffer: it charges from daylight and drains toward neighboring FE blocks. */
    private final IEnergyStorage energyCap = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Charges only from daylight (tick), never from external sources.
            return 0;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Lets neighbours pull FE as well as receive it through pushEnergy.
            int toDraw = Math.min(energy, maxExtract);
            if (!simulate && toDraw > 0) {
                energy -= toDraw;
                setChanged();
            }
            return toDraw;
        }

        @Override
        public int getEnergyStored() {
            return energy;
        }

        @Override
        public int getMaxEnergyStored() {
            return getFeCapacity();
        }

        @Override
        public boolean canExtract() {
            return true;
        }

        @Override
        public boolean canReceive() {
            return false;
        }
    };

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        // Collector panels show only their own light state, because group counts and energy belong
        // to the output panel.
        if (!isOutput()) {
            tooltip.add(Component.literal("    ")
                    .append(Component.translatable(sunlit
                            ? "gui.creategenerators.solar_panel.collector"
                            : "gui.creategenerators.solar_panel.dark")));
            return true;
        }

        tooltip.add(Component.literal("    ")
                .append(Component.translatable(sunlitInGroup > 0
                        ? "gui.creategenerators.solar_panel.sunlit"
                        : "gui.creategenerators.solar_panel.dark")));
        // Sunlit count in this panel's own group.
        tooltip.add(Component.literal("    ")
                .append(Component.translatable("gui.creategenerators.solar_panel.array", sunlitInGroup)));
        if (outputsInGroup > 1)
            tooltip.add(Component.literal("    ")
                    .append(Component.translatable("gui.creategenerators.solar_panel.outputs", outputsInGroup)));
        tooltip.add(Component.literal("    ")
                .append(Component.translatable("gui.creategenerators.energy",
                        energy, getFeCapacity())));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putBoolean("Sunlit", sunlit);
        // Group counts are written to client packets too, since the client tooltip reads them.
        tag.putInt("SunlitInGroup", sunlitInGroup);
        tag.putInt("OutputsInGroup", outputsInGroup);
        tag.putInt("Energy", energy);
        tag.putLong("PlacedTick", placedTick);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        sunlit = tag.getBoolean("Sunlit");
        sunlitInGroup = tag.getInt("SunlitInGroup");
        outputsInGroup = tag.getInt("OutputsInGroup");
        // Clamped in case the stored value is larger than this tier's capacity or is negative.
        energy = Math.clamp(tag.getInt("Energy"), 0, getFeCapacity());
        placedTick = tag.getLong("PlacedTick");
    }
}
