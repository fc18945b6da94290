package com.veldera.creategenerators.content;

import com.simibubi.create.api.boiler.BoilerHeater;
import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.veldera.creategenerators.CreateGenerators;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * BE that polls the block directly below every 10 ticks and turns
 * the reading into a 0-3 "heat level". The level then drives:
 *
 * <ul>
 *   <li>{@link #getGeneratedSpeed()} — speed curve sets the mechanical RPM</li>
 *   <li>{@link #getEnergyStorage()} — passive FE production the higher the
 *       heat, with a real internal buffer to draw from</li>
 *   <li>{@link com.veldera.creategenerators.content.HeatGeneratorBlock#LIT}
 *       blockstate, set while any heat is present</li>
 * </ul>
 *
 * <p>Reads the boiler heat that Create exposes via
 * {@link BoilerHeater#findHeat}.</p>
 */
public class HeatGeneratorBlockEntity extends GeneratingKineticBlockEntity {

    /** Heat levels we care about, mapped to a 0..3 int. */
    public static final int HEAT_NONE     = 0;
    public static final int HEAT_PASSIVE  = 1;
    public static final int HEAT_KINDLED  = 2;
    public static final int HEAT_SEETHING = 3;

    /** RPM at each heat level, per tier. Minimum level is a clean zero so no heat = no spin. */
    private static final float[][] RPM_BY_TIER_HEAT = {
        { 0f,   4f,   8f,   16f   },
        { 0f,   4f,   8f,   16f   },
        { 0f,   8f,   16f,  32f   },
        { 0f,   16f,  32f,  64f   },
        { 0f,   16f,  32f,  64f   },
    };

    /** Useful stress capacity per heat level, per tier. */
    private static final float[][] STRESS_BY_TIER_HEAT = {
        { 0f,  32f,  128f, 256f  },
        { 0f,  64f,  256f, 512f  },
        { 0f,  128f, 512f, 1024f },
        { 0f,  256f, 1024f, 2048f },
        { 0f,  512f, 2048f, 4096f },
    };

    /** FE produced per heat level, per tier. */
    private static final int[][] FE_PER_TICK_BY_TIER_HEAT = {
        { 0, 2,  8,  20  },
        { 0, 4,  16, 40  },
        { 0, 8,  32, 80  },
        { 0, 16, 64, 160 },
        { 0, 32, 128, 320 },
    };

    private static final int[] FE_CAPACITY_BY_TIER = { 10_000, 20_000, 40_000, 80_000, 160_000 };

    /** Push FE outward at up to this many × the tier's top per-tick rate. */
    private static final int FE_PUSH_FACTOR = 5;

    /** How many ticks between heat re-checks. */
    private static final int RECHECK_INTERVAL = 10;

    /**
     * Kept within HEAT_NONE..HEAT_SEETHING because it indexes the inner arrays of the tables
     * above.
     */
    private int heat = HEAT_NONE;
    private int energy;
    private int recheck;
    private int lastSyncedEnergy = -1;

    private final IEnergyStorage energyCap = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) { return 0; }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            int drawn = Math.min(energy, maxExtract);
            if (!simulate && drawn > 0) {
                energy -= drawn;
                setChanged();
            }
            return drawn;
        }

        @Override public int getEnergyStored()    { return energy; }
        @Override public int getMaxEnergyStored() { return getFeCapacity(); }
        @Override public boolean canExtract()     { return true; }
        @Override public boolean canReceive()     { return false; }
    };

    public HeatGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(CreateGenerators.HEAT_GENERATOR_BE.get(), pos, state);
    }

    private MachineTier tier() {
        return MachineTier.of(getBlockState());
    }

    public int getFeCapacity() {
        return FE_CAPACITY_BY_TIER[tier().ordinal()];
    }

    public static float rpm(MachineTier tier) {
        // These two return the tier's SEETHING (top) values, not the current reading.
        return RPM_BY_TIER_HEAT[tier.ordinal()][HEAT_SEETHING];
    }

    public static float stressCapacity(MachineTier tier) {
        return STRESS_BY_TIER_HEAT[tier.ordinal()][HEAT_SEETHING];
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public IEnergyStorage getEnergyStorage() {
        return energyCap;
    }

    public int getHeat() {
        return heat;
    }

    public int getEnergy() {
        return energy;
    }

    @Override
    public float getGeneratedSpeed() {
        return RPM_BY_TIER_HEAT[tier().ordinal()][heat];
    }

    @Override
    public float calculateAddedStressCapacity() {
        // Stress capacity follows the heat level and is 0 while cold.
        float cap = STRESS_BY_TIER_HEAT[tier().ordinal()][heat];
        this.lastCapacityProvided = cap;
        return cap;
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide) return;

        int feCapacity = getFeCapacity();
        // Production uses the heat found at the last poll, so a removed heater keeps producing for
        // up to 10 ticks.
        if (heat != HEAT_NONE && energy < feCapacity) {
            energy = Math.min(feCapacity, energy + FE_PER_TICK_BY_TIER_HEAT[tier().ordinal()][heat]);
        }
        if (energy > 0) pushEnergy();

        // recheck starts at 0 and is not saved, so the first tick after placement or load polls
        // the heat at once. After that it polls every RECHECK_INTERVAL ticks.
        if (--recheck > 0) return;
        recheck = RECHECK_INTERVAL;

        int newHeat = readHeatBelow();
        boolean heatChanged = newHeat != heat;
        if (heatChanged) {
            heat = newHeat;
            BlockState state = getBlockState();
            if (state.hasProperty(HeatGeneratorBlock.LIT)) {
                // UPDATE_ALL notifies neighbours and sends the change to clients. The update is
                // skipped if the state here lacks LIT.
                level.setBlock(worldPosition, state.setValue(HeatGeneratorBlock.LIT, heat != HEAT_NONE), Block.UPDATE_ALL);
            }
            // Re-publish kinetic source so the network sees the new speed.
            updateGeneratedRotation();
            setChanged();
        }
        // Clients are updated only on poll ticks and only when heat or energy changed, so the
        // displayed energy can lag by up to 10 ticks. The -1 start value forces a sync on the
        // first poll.
        if (heatChanged || energy != lastSyncedEnergy) {
            lastSyncedEnergy = energy;
            sendData();
        }
    }

    /**
     * Asks Create whether the block below provides heat and maps Create's
     * raw float heat value (-1 or lower = no heater) to our 0..3 ladder.
     */
    private int readHeatBelow() {
        if (level == null) return HEAT_NONE;
        BlockPos below = worldPosition.below();
        BlockState belowState = level.getBlockState(below);
        float raw = BoilerHeater.findHeat(level, below, belowState);
        if (raw <= -1f) return HEAT_NONE;       // no heat source
        // Worked mapping: a raw value of 0 or 0.4 gives 1 (PASSIVE), 0.5 rounds to 1 and gives 2
        // (KINDLED), and 1.5 and up reach 3. Raw values between -1 and -0.5 round to -1 and give
        // 0, the same as no heater.
        int mapped = 1 + Math.round(raw);       // 0 => PASSIVE, 1 => KINDLED, 2+ => SEETHING
        return Math.min(HEAT_SEETHING, mapped);
    }

    /**
     * Extends the render box one block upward, slightly inflated.
     */
    @Override
    public AABB getRenderBoundingBox() {
        // Covers this block and the one above, grown by 1/16 block on every side.
        return new AABB(worldPosition).expandTowards(0, 1, 0).inflate(0.0625);
    }

    /**
     * Pushes a capped amount of FE to energy-consuming neighbours and drains
     * whatever they accepted from the buffer. The cap is a per-tick budget.
     */
    private void pushEnergy() {
        if (level == null) return;
        // The budget is based on the tier's SEETHING rate whatever the current heat. For example,
        // tier 0 may push 20 × 5 = 100 FE a tick from stored energy even while cold.
        int budgetPerTick = Math.min(energy, FE_PER_TICK_BY_TIER_HEAT[tier().ordinal()][HEAT_SEETHING] * FE_PUSH_FACTOR);
        int pushed = 0;
        for (Direction dir : Direction.values()) {
            int remaining = budgetPerTick - pushed;
            if (remaining <= 0) break;
            IEnergyStorage target = level.getCapability(
                    Capabilities.EnergyStorage.BLOCK, worldPosition.relative(dir), dir.getOpposite());
            if (target == null || !target.canReceive()) continue;
            // Neighbours are asked in Direction.values() order on the face touching this block, so
            // earlier ones can use up the budget.
            pushed += target.receiveEnergy(remaining, false);
        }
        if (pushed > 0) {
            energy -= pushed;
            setChanged();
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        String key = switch (heat) {
            case HEAT_PASSIVE  -> "gui.creategenerators.heat_generator.passive";
            case HEAT_KINDLED  -> "gui.creategenerators.heat_generator.kindled";
            case HEAT_SEETHING -> "gui.creategenerators.heat_generator.seething";
            default            -> "gui.creategenerators.heat_generator.cold";
        };
        tooltip.add(Component.literal("    ").append(Component.translatable(key)));
        tooltip.add(Component.literal("    ").append(Component.translatable(
                "gui.creategenerators.energy", energy, getFeCapacity())));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("Heat", heat);
        tag.putInt("Energy", energy);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // Heat indexes the per-heat tables, so it is clamped into 0..3 on load. Energy is clamped
        // to the capacity of the current tier.
        heat = Math.clamp(tag.getInt("Heat"), HEAT_NONE, HEAT_SEETHING);
        energy = Math.clamp(tag.getInt("Energy"), 0, getFeCapacity());
    }
}
