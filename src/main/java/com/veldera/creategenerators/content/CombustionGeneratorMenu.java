package com.veldera.creategenerators.content;

import com.veldera.creategenerators.CreateGenerators;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Fuel menu of the combustion generator: one fuel slot over the generator's item handler, then the
 * player's inventory and hotbar. The four data slots follow the block entity's ContainerData:
 * energy / 10, burn time left, total burn time, capacity / 10.
 */
public class CombustionGeneratorMenu extends AbstractContainerMenu {

    private static final int FUEL_SLOT = 0;
    // Slot indices of the player's 27 inventory slots and 9 hotbar slots that follow the fuel slot.
    private static final int PLAYER_START = 1, PLAYER_END = 37;

    private final CombustionGeneratorBlockEntity be;
    private final ContainerData data;

    /** Client side, from the menu type's factory: the block entity is found at the sent position. */
    public CombustionGeneratorMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, (CombustionGeneratorBlockEntity) inv.player.level().getBlockEntity(pos),
            new SimpleContainerData(4));
    }

    public CombustionGeneratorMenu(int id, Inventory inv, CombustionGeneratorBlockEntity be, ContainerData data) {
        super(CreateGenerators.COMBUSTION_GENERATOR_MENU.get(), id);
        this.be = be;
        this.data = data;

        // The fuel slot sits above the flame gauge drawn by the screen at (80, 54).
        addSlot(new SlotItemHandler(be.getItemHandler(), 0, 80, 35));
        // Inventory rows start at y 84, below the label the screen puts at y 72; the hotbar at y 142.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inv, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inv, col, 8 + col * 18, 142));
        addDataSlots(data);
    }

    /** Lit flame height in pixels: burn time left over total, 0 when not burning. */
    public int getFlameHeight(int px) {
        int left = data.get(1), total = data.get(2);
        return left > 0 && total > 0 ? left * px / total : 0;
    }

    /** Energy bar fill in pixels. */
    public int getEnergyBarHeight(int px) {
        int capacity = getCapacity();
        return capacity > 0 ? (int) ((long) getEnergy() * px / capacity) : 0;
    }

    // Both undo the division by 10 that the block entity's ContainerData applies.
    public int getEnergy() {
        return data.get(0) * 10;
    }

    public int getCapacity() {
        return data.get(3) * 10;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // Fuel goes back to the player; from the player only into the fuel slot, whose handler
        // refuses anything that does not burn.
        boolean ok = index == FUEL_SLOT
            ? moveItemStackTo(stack, PLAYER_START, PLAYER_END, true)
            : moveItemStackTo(stack, FUEL_SLOT, FUEL_SLOT + 1, false);
        if (!ok) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return !be.isRemoved() && be.getLevel() != null && be.getLevel().getBlockEntity(be.getBlockPos()) == be;
    }
}
