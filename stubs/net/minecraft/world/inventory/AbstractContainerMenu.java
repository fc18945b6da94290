// Stand-in of the host (Minecraft 1.21.1): a menu's slots, synced data and shift-click merging.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    private final List<DataRef> data = new ArrayList<>();
    private ContainerSynchronizer synchronizer;

    private record DataRef(ContainerData source, int index) {}

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData source) {
        for (int i = 0; i < source.getCount(); i++) data.add(new DataRef(source, i));
    }

    public void setData(int id, int value) {
        data.get(id).source().set(data.get(id).index(), value);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    /** Sends every data value to the synchronizer, as the server does each tick. */
    public void broadcastChanges() {
        if (synchronizer == null) return;
        // Minecraft sends only values that changed since the last broadcast and syncs slots too;
        // this sends all values on every call and no slots.
        for (int i = 0; i < data.size(); i++)
            synchronizer.sendDataChange(this, i, data.get(i).source().get(data.get(i).index()));
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * Moves as much of the stack as fits into slots start..end-1: first onto stacks of the same item,
     * then into empty slots that accept it. The stack keeps what is left.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverseDirection ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                // Items match by item alone, while Minecraft also needs a stackable stack with
                // equal components; the empty-slot pass here keeps filling further slots, where
                // Minecraft stops after the first.
                if (pass == 0 ? in.isEmpty() || in.getItem() != stack.getItem() : !in.isEmpty() || !slot.mayPlace(stack))
                    continue;
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - in.getCount());
                if (n <= 0) continue;
                if (in.isEmpty()) {
                    slot.setByPlayer(stack.split(n));
                } else {
                    in.grow(n);
                    stack.shrink(n);
                    slot.setChanged();
                }
                moved = true;
            }
        }
        return moved;
    }
}
