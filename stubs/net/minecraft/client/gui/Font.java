// Stand-in of the host (Minecraft 1.21.1): the GUI font; the stand-in prints text instead of drawing it.
package net.minecraft.client.gui;

public class Font {
}
