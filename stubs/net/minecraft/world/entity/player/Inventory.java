// Stand-in of the host (Minecraft 1.21.1): the player's 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() { return items.length; }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public void setChanged() {}

    /** Tops up stacks of the same item first, then fills empty slots; the stack keeps what did not fit. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                ItemStack in = items[i];
                if (pass == 0 ? in.isEmpty() || in.getItem() != stack.getItem() : !in.isEmpty()) continue;
                int n = Math.min(stack.getCount(), stack.getMaxStackSize() - in.getCount());
                if (in.isEmpty()) items[i] = stack.split(n);
                else {
                    in.grow(n);
                    stack.shrink(n);
                }
            }
        }
        return stack.isEmpty();
    }
}
