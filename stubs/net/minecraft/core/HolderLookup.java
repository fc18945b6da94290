// Stand-in of the host (Minecraft 1.21.1): the registry lookup passed through saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
