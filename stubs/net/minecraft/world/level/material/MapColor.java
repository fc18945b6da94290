// Stand-in of the host (Minecraft 1.21.1): a map colour; the console draws no map.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor();
    public static final MapColor COLOR_ORANGE = new MapColor();
    public static final MapColor GOLD = new MapColor();
    public static final MapColor COLOR_BLUE = new MapColor();
    public static final MapColor COLOR_PURPLE = new MapColor();
}
