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
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Combustion Generator block entity. It is a Create Kinetic source that
 * consumes vanilla furnace fuel and produces both mechanical rotation and
 * Forge Energy. Stress capacity and generated speed scale with the tier of
 * the block.
 *
 * <p>FE storage is internal and does not accept inserts. Power is exposed
 * through {@link #getEnergyStorage()}.</p>
 */
public class CombustionGeneratorBlockEntity extends GeneratingKineticBlockEntity implements MenuProvider {

    // RPM output while burning, per tier.
    private static final float[] RPM_BY_TIER = { 8f, 8f, 16f, 32f, 32f };

    // Stress capacity in SU, per tier.
    private static final float[] STRESS_BY_TIER = { 64f, 128f, 256f, 512f, 1024f };

    // FE produced per burning tick, per tier.
    private static final int[] FE_PER_TICK_BY_TIER = { 10, 20, 40, 80, 160 };
    /**
     * One entry per MachineTier ordinal, like the tables above. All tier lookups index these
     * arrays directly by ordinal.
     */
    private static final int[] FE_CAPACITY_BY_TIER = { 10_000, 20_000, 40_000, 80_000, 160_000 };

    /**
     * Max FE pushed out to energy-consuming neighbours per tick, as a
     * multiple of the per-tick production rate.
     */
    private static final int FE_PUSH_FACTOR = 10;

    private int energy;
    private int burnTime;
    private int burnTimeTotal;

    private final ItemStackHandler fuel = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Anything with a vanilla smelting burn time is allowed.
            return stack.getBurnTime(RecipeType.SMELTING) > 0;
        }
    };

    private final IEnergyStorage energyCap = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // The buffer can only be drained from outside; it is filled only by burning fuel.
            return 0;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            int drawn = Math.min(energy, maxExtract);
            if (!simulate && drawn > 0) {
                energy -= drawn;
                setChanged();
            }
            return drawn;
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

    public CombustionGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(CreateGenerators.COMBUSTION_GENERATOR_BE.get(), pos, state);
    }

    private MachineTier tier() {
        return MachineTier.of(getBlockState());
    }

    public int getFeCapacity() {
        return FE_CAPACITY_BY_TIER[tier().ordinal()];
    }

    public int getFePerTick() {
        return FE_PER_TICK_BY_TIER[tier().ordinal()];
    }

    public static float rpm(MachineTier tier) {
        return RPM_BY_TIER[tier.ordinal()];
    }

    public static float stressCapacity(MachineTier tier) {
        return STRESS_BY_TIER[tier.ordinal()];
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.creategenerators.combustion_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new CombustionGeneratorMenu(id, inv, this, dataAccess);
    }

    /**
     * Live view onto the block entity's sync counters for the menu.
     *
     * <p>Energy and capacity are stored divided by 10 so they stay small
     * enough for ContainerData syncing.</p>
     */
    private final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                // Energy is synced divided by 10 and multiplied back in set(), so the menu sees it
                // rounded down to a multiple of 10. For example, 12,345 arrives as 12,340.
                case 0 -> energy / 10;
                case 1 -> burnTime;
                case 2 -> burnTimeTotal;
                case 3 -> getFeCapacity() / 10;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> energy = value * 10;
                case 1 -> burnTime = value;
                case 2 -> burnTimeTotal = value;
                // idx 3 (capacity) is derived from the tier and not settable.
                default -> {}
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public IEnergyStorage getEnergyStorage() {
        return energyCap;
    }

    public ItemStackHandler getItemHandler() {
        return fuel;
    }

    public boolean isBurning() {
        return burnTime > 0;
    }

    public int getEnergy() {
        return energy;
    }

    @Override
    public float getGeneratedSpeed() {
        return burnTime > 0 ? RPM_BY_TIER[tier().ordinal()] : 0f;
    }

    @Override
    public float calculateAddedStressCapacity() {
        float cap = STRESS_BY_TIER[tier().ordinal()];
        // Capacity depends only on the tier, not on burning, so it stays in place while the
        // generated speed drops to 0.
        this.lastCapacityProvided = cap;
        return cap;
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide) return;

        boolean wasBurning = burnTime > 0;
        int feCapacity = getFeCapacity();

        // A running burn keeps going and fills the FE buffer up to capacity;
        // once it ends, the next fuel item from the slot is consumed on the same tick, so the
        // generator stays lit and turning between items.
        if (burnTime > 0) {
            burnTime--;
            if (energy < feCapacity) {
                energy = Math.min(feCapacity, energy + getFePerTick());
            }
        }
        if (burnTime <= 0) {
            ItemStack in = fuel.getStackInSlot(0);
            int bt = in.getBurnTime(RecipeType.SMELTING);
            // Burn time is checked again here as well as by isItemValid, so a zero-burn stack in
            // the slot is left there untouched.
            if (!in.isEmpty() && bt > 0) {
                burnTimeTotal = bt;
                // An item's FE starts on the tick after it is taken, so one item yields its burn
                // time × the per-tick rate. For example, 1600 ticks of coal at tier 0 gives 16,000
                // FE, more than the 10,000 buffer holds.
                burnTime = bt;
                // ItemStackHandler hands back its own stored stack, so shrinking it here skips
                // onContentsChanged. The explicit setChanged() below is what marks the slot change
                // for saving.
                in.shrink(1);
                setChanged();
            }
        }

        if (energy > 0) pushEnergy();

        boolean burning = burnTime > 0;
        if (burning != wasBurning) {
            BlockState state = getBlockState();
            if (state.hasProperty(CombustionGeneratorBlock.LIT)) {
                // UPDATE_ALL notifies neighbours and sends the change to clients. The hasProperty
                // check skips the update if the state here lacks LIT.
                level.setBlock(worldPosition, state.setValue(CombustionGeneratorBlock.LIT, burning), Block.UPDATE_ALL);
            }
            // Re-publish kinetic source so the network sees the new speed.
            updateGeneratedRotation();
        }
    }

    /**
     * Pushes a capped amount of FE to energy-consuming neighbours and drains
     * whatever they accepted from the buffer.
     */
    private void pushEnergy() {
        if (level == null) return;
        // Output per tick is capped at ten times the production rate and never exceeds the stored
        // energy. For example, tier 0 sends at most 100 FE a tick.
        int allowedPerTick = Math.min(energy, getFePerTick() * FE_PUSH_FACTOR);
        int totalPushed = 0;
        // Neighbours are served in Direction.values() order, so earlier faces can take the whole
        // budget before later ones are asked. Each neighbour is queried on its face that touches
        // this block.
        for (Direction dir : Direction.values()) {
            int remaining = allowedPerTick - totalPushed;
            if (remaining <= 0) break;
            IEnergyStorage target = level.getCapability(
                    Capabilities.EnergyStorage.BLOCK, worldPosition.relative(dir), dir.getOpposite());
            if (target == null || !target.canReceive()) continue;
            totalPushed += target.receiveEnergy(remaining, false);
        }
        if (totalPushed > 0) {
            // totalPushed never exceeds allowedPerTick, which is at most energy, so the buffer
            // stays non-negative as long as receivers report no more than they were offered.
            energy -= totalPushed;
            setChanged();
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        tooltip.add(Component.literal("    ").append(Component.translatable(
                "gui.creategenerators.energy", energy, getFeCapacity())));
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putInt("Energy", energy);
        tag.putInt("BurnTime", burnTime);
        tag.putInt("BurnTimeTotal", burnTimeTotal);
        tag.put("Fuel", fuel.serializeNBT(registries));
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // Capacity comes from the current block state's tier, so stored energy above it is cut
        // down on load.
        energy = Math.clamp(tag.getInt("Energy"), 0, getFeCapacity());
        burnTime = tag.getInt("BurnTime");
        burnTimeTotal = tag.getInt("BurnTimeTotal");
        if (tag.contains("Fuel")) {
            fuel.deserializeNBT(registries, tag.getCompound("Fuel"));
        }
    }
}
