/*
 * Makes a tiered panel block that joins same-block neighbours on its four horizontal sides. One
 * panel in an array acts as the output and carries the shaft. The side flags are set at placement
 * and kept current by updateShape. The output flag is chosen at placement by checking the
 * neighbouring arrays, repaired through SolarPanelNetwork after placement and after an output
 * panel is removed, and cycled by hand with a wrench. OUTPUT and FACING together decide the shaft
 * side and the rotation axis.
 */
package com.veldera.creategenerators.content;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.veldera.creategenerators.CreateGenerators;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A solar panel that produces rotation.
 *
 * <p>Panels of the same block connect along the horizontal plane and form one array; the
 * array is kept with an output panel whose shaft points towards its facing.
 */
public class SolarPanelBlock extends KineticBlock implements IBE<SolarPanelBlockEntity>, IWrenchable,
        MachineTier.Tiered {

    /**
     * There is one flag per horizontal side, true where a panel of the same block sits next to it.
     */
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    /**
     * True for the panel that carries the shaft; the default state is an output.
     */
    public static final BooleanProperty OUTPUT = BooleanProperty.create("output");
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Output shaft sides rotated through on a wrench: pointing each direction, and then as
     * a plain idle panel.
     */
    private static final Direction[] WRENCH_CYCLE = { Direction.NORTH, Direction.WEST, Direction.SOUTH,
            Direction.EAST };

    /**
     * A full-width box 14 pixels high.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 14, 16);

    private final MachineTier tier;

    @Override
    public MachineTier tier() {
        return tier;
    }

    @Override
    public MutableComponent getName() {
        return tier.colored(super.getName());
    }

    public SolarPanelBlock(BlockBehaviour.Properties props, MachineTier tier) {
        super(props);
        this.tier = tier;
        registerDefaultState(defaultBlockState()
                .setValue(NORTH, false)
                .setValue(EAST, false)
                .setValue(SOUTH, false)
                .setValue(WEST, false)
                .setValue(OUTPUT, true)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder.add(NORTH, EAST, SOUTH, WEST, OUTPUT, FACING));
    }

    /**
     * Maps a horizontal direction to its side flag. UP and DOWN give null, so callers must pass
     * only horizontal directions.
     */
    private static BooleanProperty sideProperty(Direction dir) {
        return switch (dir) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> null;
        };
    }

    /** Panels only join panels of the same block. */
    static boolean connectsTo(BlockState self, BlockState neighbour) {
        // Blocks are compared by identity, and each instance holds one tier, so panels of
        // different tiers never join.
        return neighbour.getBlock() == self.getBlock();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // Falls back to the default state if the parent returns none.
        if (state == null)
            state = defaultBlockState();

        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        boolean joinsOwnedArray = false;
        // Each side flag is set from its neighbour. Once an array with an output has been found,
        // the remaining sides skip the array walk.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighbour = pos.relative(dir);
            boolean connected = connectsTo(state, level.getBlockState(neighbour));
            state = state.setValue(sideProperty(dir), connected);
            if (connected && !joinsOwnedArray)
                // only an array that already has an output panel counts
                joinsOwnedArray = arrayHasOutput(level, neighbour);
        }
        // the new panel takes the output itself only when there's no output to join
        return state.setValue(OUTPUT, !joinsOwnedArray)
                .setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /** Walks the array to see whether any member has an output. */
    private static boolean arrayHasOutput(LevelReader level, BlockPos member) {
        // Returns at the first output found, so only an array without one costs a full walk.
        for (BlockPos pos : SolarPanelNetwork.collect(level, member))
            if (level.getBlockState(pos).getValue(OUTPUT))
                return true;
        return false;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // The block entity update and the array repair run only on the server.
        if (level.isClientSide())
            return;
        if (level.getBlockEntity(pos) instanceof SolarPanelBlockEntity panel)
            panel.markPlaced();
        // make sure the array this panel belongs to has an output
        SolarPanelNetwork.ensureOutput(level, pos);
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbourState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        BlockState result = super.updateShape(state, direction, neighbourState, level, pos, neighbourPos);
        // The check on this block skips the update when the parent returned a different block, and
        // only horizontal neighbours touch side flags.
        if (result.is(this) && direction.getAxis().isHorizontal())
            return result.setValue(sideProperty(direction), connectsTo(state, neighbourState));
        return result;
    }

    /**
     * When an output panel is removed, the remaining array around it gets an output again.
     */
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // only counts when the panel is replaced by a different block
        boolean lostAnOutput = state.getValue(OUTPUT) && !newState.is(this);
        // lostAnOutput is taken from the old state before the parent handles the removal.
        super.onRemove(state, level, pos, newState, isMoving);
        // Wrenching keeps the same block, so turning an output idle with a wrench never reaches
        // this repair.
        if (!level.isClientSide() && lostAnOutput)
            SolarPanelNetwork.ensureOutputAround(level, pos);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // The client reports success without changing anything; the server sets the new state.
        if (level.isClientSide())
            return InteractionResult.SUCCESS;

        // Because OUTPUT or FACING changes, areStatesKineticallyEquivalent reports a kinetic
        // change for the new state.
        level.setBlock(pos, nextInCycle(state), Block.UPDATE_ALL);
        IWrenchable.playRotateSound(level, pos);
        return InteractionResult.SUCCESS;
    }

    /**
     * Steps idle, NORTH, WEST, SOUTH, EAST, then idle again. For example, an output facing SOUTH
     * turns to EAST, and one facing EAST goes idle and keeps its facing.
     */
    private BlockState nextInCycle(BlockState state) {
        if (!state.getValue(OUTPUT))
            return state.setValue(OUTPUT, true).setValue(FACING, WRENCH_CYCLE[0]);

        int index = -1;
        for (int i = 0; i < WRENCH_CYCLE.length; i++)
            if (WRENCH_CYCLE[i] == state.getValue(FACING))
                index = i;

        // A facing that is not in the cycle also drops to idle.
        if (index < 0 || index == WRENCH_CYCLE.length - 1)
            return state.setValue(OUTPUT, false);
        return state.setValue(FACING, WRENCH_CYCLE[index + 1]);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The axis follows the facing even on idle panels, which have no shaft.
        return state.getValue(FACING).getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // only an output panel has a shaft, on its facing side
        return state.getValue(OUTPUT) && face == state.getValue(FACING);
    }

    @Override
    protected boolean areStatesKineticallyEquivalent(BlockState oldState, BlockState newState) {
        // a change of output or facing counts as a kinetic change
        return super.areStatesKineticallyEquivalent(oldState, newState)
                && oldState.getValue(OUTPUT) == newState.getValue(OUTPUT)
                && oldState.getValue(FACING) == newState.getValue(FACING);
    }

    @Override
    public Class<SolarPanelBlockEntity> getBlockEntityClass() {
        return SolarPanelBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SolarPanelBlockEntity> getBlockEntityType() {
        return CreateGenerators.SOLAR_PANEL_BE.get();
    }

}
