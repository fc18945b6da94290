// Stand-in of the host (Minecraft 1.21.1): a registry of values by id.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    T get(ResourceLocation id);

    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();
}
