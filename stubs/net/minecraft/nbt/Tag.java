// Stand-in of the host (Minecraft 1.21.1): a saved data node.
package net.minecraft.nbt;

public interface Tag {
}
