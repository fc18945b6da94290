package com.veldera.creategenerators.content;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * {@link BlockItem} of a machine with {@link MachineTier}: the item name and
 * description take the tier color.
 */
public class TieredBlockItem extends BlockItem {

    /**
     * Fixed per item, so one item instance exists for each tier.
     */
    private final MachineTier tier;

    public TieredBlockItem(Block block, Item.Properties properties, MachineTier tier) {
        super(block, properties);
        this.tier = tier;
    }

    /** Tier of this item. */
    public MachineTier tier() {
        return tier;
    }

    @Override
    public Component getName(ItemStack stack) {
        // Both the name and the description are wrapped, so the tier color shows wherever either
        // one is displayed.
        return tier.colored(super.getName(stack));
    }

    @Override
    public Component getDescription() {
        return tier.colored(super.getDescription());
    }
}
