// Stand-in of the host (DataFixerUpper): the data fixer type BlockEntityType.Builder.build takes.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
