// Stand-in of the host (Minecraft 1.21.1): plain container data, the client side of a synced menu.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
    private final int[] values;

    public SimpleContainerData(int size) {
        values = new int[size];
    }

    @Override
    public int get(int index) { return values[index]; }

    @Override
    public void set(int index, int value) { values[index] = value; }

    @Override
    public int getCount() { return values.length; }
}
