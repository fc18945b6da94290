// Stand-in of the host (Ponder, as Create ships it): helpers handed to a story board.
package net.createmod.ponder.api.scene;

public interface SceneBuildingUtil {
    SelectionUtil select();

    VectorUtil vector();
}
