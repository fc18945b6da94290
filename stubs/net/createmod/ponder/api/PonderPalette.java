// Stand-in of the host (Ponder, as Create ships it): the colours of scene texts.
package net.createmod.ponder.api;

public enum PonderPalette {
    WHITE, RED, INPUT, OUTPUT
}
