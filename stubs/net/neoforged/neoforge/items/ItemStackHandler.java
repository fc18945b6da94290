// Stand-in of the host (NeoForge 21.1): a fixed number of item slots with inserts, extracts, limits and
// validity, saved to a tag.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // This stub does no slot range check, so a bad index throws
        // ArrayIndexOutOfBoundsException; NeoForge throws a RuntimeException naming the valid
        // range.
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks[slot];
        // Only the item is compared, so stacks with different components merge; NeoForge also
        // requires the same components.
        if (!existing.isEmpty() && existing.getItem() != stack.getItem()) return stack;
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount();
        int moved = Math.min(room, stack.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            if (existing.isEmpty()) stacks[slot] = stack.copyWithCount(moved);
            else existing.grow(moved);
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int taken = Math.min(amount, existing.getCount());
        if (taken <= 0) return ItemStack.EMPTY;
        if (!simulate) {
            stacks[slot] = existing.copyWithCount(existing.getCount() - taken);
            onContentsChanged(slot);
        }
        return existing.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 99;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Size", stacks.length);
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].isEmpty()) continue;
            CompoundTag item = new CompoundTag();
            // Only id and count are kept, so components are lost; NeoForge saves whole stacks in
            // an Items list.
            item.putString("id", stacks[i].getItem().toString());
            item.putInt("count", stacks[i].getCount());
            tag.put("Slot" + i, item);
        }
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        stacks = new ItemStack[tag.contains("Size") ? tag.getInt("Size") : stacks.length];
        for (int i = 0; i < stacks.length; i++) {
            CompoundTag item = tag.getCompound("Slot" + i);
            stacks[i] = item.contains("id")
                ? new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.getString("id"))), item.getInt("count"))
                : ItemStack.EMPTY;
        }
    }
}
