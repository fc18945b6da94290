// Stand-in of the host (Minecraft 1.21.1): a living entity, the placer in setPlacedBy.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) {
        super(level);
    }
}
