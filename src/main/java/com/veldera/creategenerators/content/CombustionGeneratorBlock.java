/*
 * Tiered horizontal kinetic block for the combustion generator: it exposes a single shaft on the
 * face opposite its facing, opens the block entity's menu on use, and reads a LIT state to emit
 * light and spawn smoke and flame particles. Its name is colored by its MachineTier, and its block
 * entity type comes from the mod's registry.
 */
package com.veldera.creategenerators.content;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.veldera.creategenerators.CreateGenerators;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public class CombustionGeneratorBlock extends HorizontalKineticBlock
    implements IBE<CombustionGeneratorBlockEntity>, MachineTier.Tiered {

    /**
     * Read by animateTick and getLightEmission; this class only sets it to false as the default.
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    private final MachineTier tier;

    @Override
    public MachineTier tier() {
        return tier;
    }

    @Override
    public MutableComponent getName() {
        // Wraps the base block name in the tier's coloring, so each tier's variant shows
        // differently.
        return tier.colored(super.getName());
    }

    public CombustionGeneratorBlock(BlockBehaviour.Properties props, MachineTier tier) {
        super(props);
        this.tier = tier;
        // New generators start unlit, so they emit no light or particles until LIT is set.
        registerDefaultState(defaultBlockState().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // LIT is added before the facing from super; without it, setting LIT in the constructor
        // would fail because the state does not know the property.
        super.createBlockStateDefinition(builder.add(LIT));
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(HORIZONTAL_FACING).getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader level, BlockPos pos, BlockState state, Direction face) {
        // Only the back face returns true, so kinetic networks connect on that single side.
        return face == state.getValue(HORIZONTAL_FACING).getOpposite();
    }

    @Override
    public Class<CombustionGeneratorBlockEntity> getBlockEntityClass() {
        return CombustionGeneratorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CombustionGeneratorBlockEntity> getBlockEntityType() {
        return CreateGenerators.COMBUSTION_GENERATOR_BE.get();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof CombustionGeneratorBlockEntity gen) {
                // The position is written into the menu buffer so the client-side menu can find
                // the same block entity.
                serverPlayer.openMenu(gen, buf -> buf.writeBlockPos(pos));
            }
        }
        // Returns success on the client and consume on the server, so the hand swing plays without
        // sending the use any further.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Unlit generators spawn no particles at all.
        if (!state.getValue(LIT)) return;

        double cx = pos.getX() + 0.5;
        double cz = pos.getZ() + 0.5;

        // Chimney smoke on top
        if (random.nextInt(2) == 0) {
            // Smoke spawns on half of the ticks, within 0.12 of the block center horizontally at
            // 1.32 above the base, rising at 0.015 to 0.025 per tick.
            level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                cx + random.nextDouble() * 0.24 - 0.12, pos.getY() + 1.32,
                cz + random.nextDouble() * 0.24 - 0.12,
                0, 0.015 + random.nextDouble() * 0.010, 0);
        }

        // Small flame at fuel door (front face)
        Direction front = state.getValue(HORIZONTAL_FACING);
        if (random.nextInt(4) == 0) {
            // The flame is pushed 0.52 out along the facing and scattered by up to 0.25 along the
            // face's width: facing north gives step z -1, so fz = cz - 0.52 and fx varies from cx
            // - 0.25 to cx + 0.25.
            double fx = cx + front.getStepX() * 0.52
                + (front.getStepX() == 0 ? random.nextDouble() * 0.5 - 0.25 : 0);
            double fz = cz + front.getStepZ() * 0.52
                + (front.getStepZ() == 0 ? random.nextDouble() * 0.5 - 0.25 : 0);
            level.addParticle(ParticleTypes.SMALL_FLAME,
                fx, pos.getY() + 0.30 + random.nextDouble() * 0.25, fz,
                0, 0, 0);
        }
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Light level 9 while lit, none otherwise.
        return state.getValue(LIT) ? 9 : 0;
    }
}
