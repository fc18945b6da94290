// Stand-in of the host (Minecraft 1.21.1): an entity in a level, looking one horizontal way.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private Direction facing = Direction.NORTH;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Direction getDirection() {
        return facing;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }
}
