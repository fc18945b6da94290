// Stand-in of the host (Minecraft 1.21.1): what Level.addParticle spawns.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
