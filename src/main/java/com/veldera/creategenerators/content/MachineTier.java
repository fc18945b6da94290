package com.veldera.creategenerators.content;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The tier ladder shared by the generators and converters. Every tier has its own accent
 * colour carried through the displayed name.
 */
public enum MachineTier {

    /**
     * Declaration order matters: ordinals index the converter's per-tier arrays.
     */
    ANDESITE("andesite", 0xB6BEB8),
    COPPER("copper", 0xE3826C),
    BRASS("brass", 0xF0C868),
    RAILWAY("railway", 0x93A6CE),
    CHROMATIC("chromatic", 0xC9A6F2);

    /**
     * Cached once, since values() builds a new array on each call.
     */
    public static final MachineTier[] ALL = values();
    // the original machine, kept under its unprefixed ids
    public static final MachineTier LEGACY = BRASS;

    /**
     * Implemented by every tiered block so the BE can look its tier up from the block state.
     */
    public interface Tiered {
        MachineTier tier();
    }

    public final String id;
    public final int color;

    MachineTier(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public Style style() {
        return Style.EMPTY.withColor(TextColor.fromRgb(color));
    }

    public MutableComponent colored(Component name) {
        return Component.empty().append(name).withStyle(style());
    }

    /** Registry path for this tier; legacy keeps the unprefixed original id. */
    public String generatorId(String base) {
        // With BRASS as LEGACY, generatorId("x") gives "x" for brass and "copper_x" for copper.
        return this == LEGACY ? base : id + "_" + base;
    }

    /** Registry path for this tier's blocks. Never unprefixed. */
    public String blockId(String base) {
        return id + "_" + base;
    }

    public static MachineTier of(BlockState state) {
        // Blocks that don't implement Tiered are treated as the legacy tier.
        return state.getBlock() instanceof Tiered tiered ? tiered.tier() : LEGACY;
    }

}
