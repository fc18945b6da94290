// Stand-in of the host (Create 6.0): a reusable piece of block entity logic; the mod adds none.
package com.simibubi.create.foundation.blockEntity.behaviour;

public abstract class BlockEntityBehaviour {
}
