// Stand-in of the host (Catnip, as Create ships it): where an overlay arrow points.
package net.createmod.catnip.math;

public enum Pointing {
    UP, LEFT, DOWN, RIGHT
}
