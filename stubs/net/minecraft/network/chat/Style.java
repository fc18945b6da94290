// Stand-in of the host (Minecraft 1.21.1): text style, here only its colour.
package net.minecraft.network.chat;

import org.jetbrains.annotations.Nullable;

public class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public Style withColor(TextColor color) {
        return new Style(color);
    }

    @Nullable
    public TextColor getColor() {
        return color;
    }
}
