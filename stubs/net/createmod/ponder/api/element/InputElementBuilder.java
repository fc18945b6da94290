// Stand-in of the host (Ponder, as Create ships it): a shown mouse or key input.
package net.createmod.ponder.api.element;

import net.minecraft.world.item.ItemStack;

public interface InputElementBuilder {
    InputElementBuilder rightClick();

    InputElementBuilder withItem(ItemStack stack);
}
