// Stand-in of the host (Minecraft 1.21.1): the registries themselves, found by their keys.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, MappedRegistry<?>> BY_KEY = new HashMap<>();

    /**
     * The game's block and item registries are defaulted and give air for an unknown id; these
     * give null.
     */
    public static final MappedRegistry<Block> BLOCK = create(Registries.BLOCK);
    public static final MappedRegistry<Item> ITEM = create(Registries.ITEM);
    public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE);
    public static final MappedRegistry<MenuType<?>> MENU = create(Registries.MENU);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}

    private static <T> MappedRegistry<T> create(ResourceKey<Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>();
        BY_KEY.put(key.location(), registry);
        return registry;
    }

    /** The registry of that name, as ResourceKey.registry() gives it for an entry. */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> byName(ResourceLocation registryName) {
        return (MappedRegistry<T>) BY_KEY.get(registryName);
    }
}
