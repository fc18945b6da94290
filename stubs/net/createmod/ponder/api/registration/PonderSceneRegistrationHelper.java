// Stand-in of the host (Ponder, as Create ships it): attaches story boards to components.
package net.createmod.ponder.api.registration;

public interface PonderSceneRegistrationHelper<T> {
    MultiSceneBuilder forComponents(Iterable<? extends T> components);
}
