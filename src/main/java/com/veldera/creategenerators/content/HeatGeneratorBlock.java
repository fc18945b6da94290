/*
 * Defines a horizontally facing kinetic generator block whose LIT state starts false and is set by
 * HeatGeneratorBlockEntity as heat appears or disappears. The block fixes its tier at
 * construction, colours its name by that tier, and takes shaft input only on the face opposite its
 * facing. LIT gates the client-side particles and the light level.
 */
package com.veldera.creategenerators.content;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.veldera.creategenerators.CreateGenerators;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Kinetic generator that reads heat from the block directly below it.
 * Higher heat levels spin faster and produce more FE; the block is lit
 * while any heat is present.
 */
public class HeatGeneratorBlock extends HorizontalKineticBlock
        implements IBE<HeatGeneratorBlockEntity>, MachineTier.Tiered {

    /**
     * Reuses the vanilla LIT property so the block entity can test hasProperty(LIT) and toggle it
     * on this block's states.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    private final MachineTier tier;

    @Override
    public MachineTier tier() { return tier; }

    @Override
    public MutableComponent getName() {
        return tier.colored(super.getName());
    }

    public HeatGeneratorBlock(BlockBehaviour.Properties props, MachineTier tier) {
        super(props);
        this.tier = tier;
        // LIT is already in the state definition here, because createBlockStateDefinition runs
        // while the Block superclass is constructed; setValue on a missing property would throw.
        this.registerDefaultState(this.defaultBlockState().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // LIT is added to the same builder the superclass fills, so the inherited facing property
        // and LIT both exist on every state.
        super.createBlockStateDefinition(builder.add(LIT));
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(HORIZONTAL_FACING).getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Only the back face connects, e.g. facing NORTH gives a shaft on the SOUTH face along the
        // Z axis.
        return face == state.getValue(HORIZONTAL_FACING).getOpposite();
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Visual only, so unlit generators spawn nothing.
        if (!state.getValue(LIT)) return;
        double x = pos.getX() + 0.5;
        double z = pos.getZ() + 0.5;

        // Cloud wisps rising from the top.
        if (random.nextInt(3) == 0) {
            // About one tick in three, a cloud spawns within ±0.15 of the top centre and drifts
            // slowly upward.
            level.addParticle(ParticleTypes.CLOUD,
                    x + (random.nextDouble() * 0.3 - 0.15),
                    pos.getY() + 1.32,
                    z + (random.nextDouble() * 0.3 - 0.15),
                    0.0, 0.01 + random.nextDouble() * 0.015, 0.0);
        }

        // Soft exhaust from the front vent — short, dim, low contrast.
        Direction front = state.getValue(HORIZONTAL_FACING);
        if (random.nextInt(6) == 0) {
            // The 0.52 step puts smoke just past the front face, with jitter only on the
            // perpendicular axis: facing EAST gives x + 0.52 and z ± 0.25.
            double fx = x + front.getStepX() * 0.52
                    + (front.getStepX() == 0 ? (random.nextDouble() * 0.5 - 0.25) : 0.0);
            double fz = z + front.getStepZ() * 0.52
                    + (front.getStepZ() == 0 ? (random.nextDouble() * 0.5 - 0.25) : 0.0);
            level.addParticle(ParticleTypes.SMOKE,
                    fx, pos.getY() + 0.35 + random.nextDouble() * 0.35, fz,
                    front.getStepX() * -0.01, 0.0, front.getStepZ() * -0.01);
        }
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light level 5 while lit, 0 otherwise.
        return state.getValue(LIT) ? 5 : 0;
    }

    @Override
    public Class<HeatGeneratorBlockEntity> getBlockEntityClass() {
        return HeatGeneratorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends HeatGeneratorBlockEntity> getBlockEntityType() {
        return CreateGenerators.HEAT_GENERATOR_BE.get();
    }
}
