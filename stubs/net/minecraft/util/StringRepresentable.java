// Stand-in of the host (Minecraft 1.21.1): a value with a serialized name (enum properties).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
