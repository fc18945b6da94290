// Stand-in of the host (Create 6.0): a rotating block entity; its speed and stress capacity stand in for
// its network's, saved with it.
package com.simibubi.create.content.kinetics.base;

import java.util.List;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    protected float speed;
    /**
     * Kept per block entity here; Create sums stress capacity over the whole kinetic network.
     */
    protected float capacity;
    protected float lastCapacityProvided;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    /**
     * Never zeroed here; Create's getSpeed gives 0 while the network is overstressed.
     */
    public float getSpeed() {
        return speed;
    }

    public float getCapacity() {
        return capacity;
    }

    public float getGeneratedSpeed() {
        return 0;
    }

    public float calculateAddedStressCapacity() {
        float added = (float) BlockStressValues.getCapacity(getBlockState().getBlock());
        lastCapacityProvided = added;
        return added;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.putFloat("Speed", speed);
        tag.putFloat("Capacity", capacity);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        speed = tag.getFloat("Speed");
        capacity = tag.getFloat("Capacity");
    }
}
