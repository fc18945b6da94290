// Stand-in of the host (Minecraft 1.21.1): where a server menu sends its data changes.
package net.minecraft.world.inventory;

public interface ContainerSynchronizer {
    void sendDataChange(AbstractContainerMenu menu, int id, int value);
}
