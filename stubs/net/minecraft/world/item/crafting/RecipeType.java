// Stand-in of the host (Minecraft 1.21.1): a kind of recipe; burn times are asked for smelting.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<Object> SMELTING = new RecipeType<>() {
        @Override
        public String toString() {
            return "minecraft:smelting";
        }
    };
}
