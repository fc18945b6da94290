// Stand-in of the host (Minecraft 1.21.1): a render layer, named.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType solid() {
        return SOLID;
    }

    @Override
    public String toString() {
        return name;
    }
}
