// Stand-in of the host (Minecraft 1.21.1): a map colour.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor(0x707070);
    public static final MapColor COLOR_ORANGE = new MapColor(0xD87F33);
    public static final MapColor GOLD = new MapColor(0xFAEE4D);
    public static final MapColor COLOR_BLUE = new MapColor(0x334CB2);
    public static final MapColor COLOR_PURPLE = new MapColor(0x7F3FB2);

    public final int col;

    public MapColor(int col) {
        this.col = col;
    }
}
