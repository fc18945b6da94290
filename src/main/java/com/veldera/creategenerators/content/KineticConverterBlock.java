/*
 * Defines the converter's horizontal block, whose state carries a facing and a LIT flag. The block
 * entity decides when the converter runs and writes LIT back into this state. The block reads LIT
 * to set its light level and spawn sparks, and reads the facing to place its single shaft on the
 * back face. The tier is fixed per block instance and recolours the displayed name.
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
 * Converts Forge Energy into rotational force: a rotation/stress source that idles
 * while it starves of energy.
 */
public class KineticConverterBlock extends HorizontalKineticBlock
        implements IBE<KineticConverterBlockEntity>, MachineTier.Tiered {

    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    private final MachineTier tier;

    public KineticConverterBlock(BlockBehaviour.Properties props, MachineTier tier) {
        super(props);
        this.tier = tier;
        // LIT starts false, so a fresh converter stays dark until its block entity first finds
        // enough energy to run.
        registerDefaultState(defaultBlockState().setValue(LIT, false));
    }

    @Override
    public MachineTier tier() {
        return tier;
    }

    @Override
    public MutableComponent getName() {
        return tier.colored(super.getName());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // LIT is added before delegating so the parent's facing property and this flag share one
        // state definition.
        super.createBlockStateDefinition(builder.add(LIT));
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(HORIZONTAL_FACING).getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Only the back face carries a shaft, and the sparks appear on the front face opposite it.
        return face == state.getValue(HORIZONTAL_FACING).getOpposite();
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.getValue(LIT))
            return;
        // About one call in five spawns a spark.
        if (random.nextInt(5) != 0)
            return;
        Direction front = state.getValue(HORIZONTAL_FACING);
        double cx = pos.getX() + 0.5;
        double cz = pos.getZ() + 0.5;
        // The spark sits 0.46 from the centre towards the front and is jittered by up to 0.2 along
        // the other horizontal axis. For example, facing north gives z fixed at 0.04 into the
        // block and x anywhere in 0.3 to 0.7.
        double fx = cx + front.getStepX() * 0.46 + (front.getStepX() == 0 ? (random.nextDouble() * 0.4 - 0.2) : 0);
        double fz = cz + front.getStepZ() * 0.46 + (front.getStepZ() == 0 ? (random.nextDouble() * 0.4 - 0.2) : 0);
        // The height is picked between 0.44 and 0.60 above the base, with no initial motion.
        level.addParticle(ParticleTypes.ELECTRIC_SPARK,
                fx, pos.getY() + 0.44 + random.nextDouble() * 0.16, fz, 0, 0, 0);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.getValue(LIT) ? 6 : 0;
    }

    @Override
    public Class<KineticConverterBlockEntity> getBlockEntityClass() {
        return KineticConverterBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends KineticConverterBlockEntity> getBlockEntityType() {
        return CreateGenerators.KINETIC_CONVERTER_BE.get();
    }

}
