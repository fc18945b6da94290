// Stand-in of the host (Minecraft 1.21.1): the particle types the blocks spawn.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = new SimpleParticleType("campfire_cosy_smoke");
    public static final SimpleParticleType SMALL_FLAME = new SimpleParticleType("small_flame");
    public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
    public static final SimpleParticleType SMOKE = new SimpleParticleType("smoke");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");

    private ParticleTypes() {}
}
