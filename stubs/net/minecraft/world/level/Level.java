// Stand-in of the host (Minecraft 1.21.1): one level that, as in single player, runs the server logic and the
// client hooks. Blocks by position (air elsewhere), block entities, time, weather, sky and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jetbrains.annotations.Nullable;

public class Level implements LevelAccessor {
    public final boolean isClientSide = false;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<String, Integer> particles = new TreeMap<>();
    private final RandomSource random = RandomSource.create(0L);
    private final DimensionType dimensionType = new DimensionType(true);
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};
    private long gameTime;
    private long dayTime = 1000;
    private boolean raining;

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public List<BlockEntity> getBlockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    /**
     * Sets the state; the old block's onRemove runs, the block entity is made, kept (only the state
     * changed) or dropped, the new block's onPlace runs, then the six neighbours update their shapes.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        old.onRemove(this, pos, state, false);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
            }
        }
        state.onPlace(this, pos, old, false);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbourPos = pos.relative(dir);
                BlockState neighbour = getBlockState(neighbourPos);
                if (neighbour.isAir()) continue;
                BlockState updated = neighbour.updateShape(dir.getOpposite(), getBlockState(pos), this, neighbourPos, pos);
                if (updated != neighbour) setBlock(neighbourPos, updated, flags);
            }
        }
        return true;
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /** One game tick: block entity tickers, then time, then every block's animateTick. */
    public void tick() {
        for (BlockEntity be : getBlockEntities()) {
            if (be.isRemoved()) continue;
            BlockState state = be.getBlockState();
            if (state.getBlock() instanceof EntityBlock entityBlock) tick(entityBlock, be);
        }
        gameTime++;
        dayTime++;
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(blocks.entrySet()))
            e.getValue().getBlock().animateTick(e.getValue(), this, e.getKey(), random);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(EntityBlock block, T be) {
        BlockEntityTicker<T> ticker = block.getTicker(this, be.getBlockState(), (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.merge(particle.toString(), 1, Integer::sum);
    }

    /** Particles spawned since the last call, counted by type. */
    public Map<String, Integer> takeParticles() {
        Map<String, Integer> taken = new TreeMap<>(particles);
        particles.clear();
        return taken;
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }

    /** Day is the first half of each 24000-tick day. */
    public boolean isDay() {
        return Math.floorMod(dayTime, 24000L) < 12000;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    @Override
    public DimensionType dimensionType() {
        return dimensionType;
    }

    /** Open to the sky when no block stands at or above the position in its column. */
    @Override
    public boolean canSeeSky(BlockPos pos) {
        for (BlockPos p : blocks.keySet())
            if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY()) return false;
        return true;
    }

    /** Sky light is 15 under an open, clear day sky, dimmed by rain and more by night; block light is emission. */
    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.BLOCK) return getBlockState(pos).getLightEmission(this, pos);
        if (!canSeeSky(pos)) return 0;
        return isDay() ? (raining ? 12 : 15) : 4;
    }
}
