// Stand-in of the host (Minecraft 1.21.1): the packet buffer menu openers write their extra data to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
