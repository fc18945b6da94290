// Stand-in of the host (Ponder, as Create ships it): the colours of scene texts.
package net.createmod.ponder.api;

public enum PonderPalette {
    WHITE(0xEEEEEE), RED(0xFF5D6C), INPUT(0x7FCDE0), OUTPUT(0xDDC166);

    private final int color;

    PonderPalette(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
