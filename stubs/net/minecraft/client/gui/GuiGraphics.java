// Stand-in of the host (Minecraft 1.21.1): prints each blit, text, item and tooltip instead of drawing it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Draws part of a texture; a texture missing from the classpath is an error, as a missing sprite would be. */
    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height,
                     int textureWidth, int textureHeight) {
        String path = "assets/" + atlasLocation.getNamespace() + "/" + atlasLocation.getPath();
        if (GuiGraphics.class.getClassLoader().getResource(path) == null)
            throw new IllegalStateException("Missing texture " + atlasLocation);
        System.out.println("  blit " + atlasLocation + " at " + x + "," + y + " uv " + (int) uOffset + "," + (int) vOffset
            + " size " + width + "x" + height);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        System.out.println("  text \"" + text.getString() + "\" at " + x + "," + y);
        return x + 6 * text.getString().length();
    }

    public void renderItem(ItemStack stack, int x, int y) {
        System.out.println("  item " + stack + " at " + x + "," + y);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        System.out.println("  tooltip \"" + text.getString() + "\" at " + mouseX + "," + mouseY);
    }
}
