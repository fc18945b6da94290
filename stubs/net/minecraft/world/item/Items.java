// Stand-in of the host (Minecraft 1.21.1): the vanilla items the console offers, with their furnace times.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item COAL = register("coal");
    public static final Item STICK = register("stick");
    public static final Item COBBLESTONE = register("cobblestone");

    // Stand-in of the furnace fuel data map: vanilla burn times in ticks.
    static final Map<Item, Integer> FURNACE_FUELS = Map.of(COAL, 1600, STICK, 100);

    private Items() {}

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
