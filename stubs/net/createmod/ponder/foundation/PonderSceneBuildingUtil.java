// Stand-in of the host (Ponder, as Create ships it): selections and points for story boards.
package net.createmod.ponder.foundation;

import java.util.function.Predicate;

import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.api.scene.SelectionUtil;
import net.createmod.ponder.api.scene.VectorUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuildingUtil implements SceneBuildingUtil, SelectionUtil, VectorUtil {
    @Override
    public SelectionUtil select() { return this; }

    @Override
    public VectorUtil vector() { return this; }

    @Override
    public Selection everywhere() {
        return new Area("everywhere", p -> true);
    }

    @Override
    public Selection position(BlockPos pos) {
        return new Area(pos.toString(), pos::equals);
    }

    @Override
    public Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
        return new Area(x + " " + y + " " + z + ".." + x2 + " " + y2 + " " + z2, p ->
            within(p.getX(), x, x2) && within(p.getY(), y, y2) && within(p.getZ(), z, z2));
    }

    private static boolean within(int v, int a, int b) {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    @Override
    public Vec3 centerOf(BlockPos pos) {
        return new Vec3(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5);
    }

    @Override
    public Vec3 topOf(BlockPos pos) {
        return new Vec3(pos.getX() + .5, pos.getY() + 1, pos.getZ() + .5);
    }

    @Override
    public Vec3 blockSurface(BlockPos pos, Direction face) {
        return new Vec3(pos.getX() + .5 + face.getStepX() * .5, pos.getY() + .5 + face.getStepY() * .5,
            pos.getZ() + .5 + face.getStepZ() * .5);
    }

    /**
     * Unlike Ponder's selections, which can also be added, copied, centred and outlined, this
     * stub's area is only a predicate with a printable name.
     */
    private record Area(String name, Predicate<BlockPos> contains) implements Selection {
        @Override
        public boolean test(BlockPos pos) {
            return contains.test(pos);
        }

        @Override
        public Selection substract(Selection other) {
            return new Area(name + " - " + other, p -> test(p) && !other.test(p));
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
