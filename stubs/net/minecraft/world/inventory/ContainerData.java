// Stand-in of the host (Minecraft 1.21.1): numbered int values a menu syncs to the client.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
