// Stand-in of the host (Minecraft 1.21.1): block sounds; the console plays none.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType METAL = new SoundType();
    public static final SoundType COPPER = new SoundType();
    public static final SoundType NETHERITE_BLOCK = new SoundType();
}
