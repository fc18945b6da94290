/*
 * Combustion generator GUI: renderBg draws the panel and an empty flame, then overlays the lit
 * flame and the energy fill using heights the menu scales to pixel sizes, while renderLabels shows
 * stored energy and capacity when the cursor is over the bar.
 */
package com.veldera.creategenerators.client;

import com.veldera.creategenerators.CreateGenerators;
import com.veldera.creategenerators.content.CombustionGeneratorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CombustionGeneratorScreen extends AbstractContainerScreen<CombustionGeneratorMenu> {

    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath(CreateGenerators.MODID,
            "textures/gui/combustion_generator.png");

    // Energy bar (right side of GUI)
    private static final int BAR_X = 152, BAR_Y = 20, BAR_W = 10, BAR_H = 52;

    // Flame icon
    private static final int FLAME_X = 80, FLAME_Y = 54, FLAME_SIZE = 14;

    public CombustionGeneratorScreen(CombustionGeneratorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
        // 166 - 94 = 72, so the inventory label sits 72 pixels below the panel top.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partial, int mx, int my) {
        int x = leftPos, y = topPos;

        // Background
        g.blit(TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 256, 256);

        // Flame background (always visible)
        g.blit(TEXTURE, x + FLAME_X, y + FLAME_Y, 192, 0, FLAME_SIZE, FLAME_SIZE, 256, 256);

        // Flame (burning, animates from bottom)
        int fh = menu.getFlameHeight(FLAME_SIZE);
        if (fh > 0) {
            // Both overlays are cropped from the top so they rise from the bottom: with fh = 5 the
            // flame is drawn 9 pixels down (14 - 5) from texture rows 9 to 13 at u 176.
            g.blit(TEXTURE, x + FLAME_X, y + FLAME_Y + (FLAME_SIZE - fh),
                176, FLAME_SIZE - fh, FLAME_SIZE, fh, 256, 256);
        }

        // Energy bar fill (grows from bottom)
        int eh = menu.getEnergyBarHeight(BAR_H);
        if (eh > 0) {
            // The fill sprite starts at v 16; with eh = 13 it is drawn 39 pixels below BAR_Y from
            // texture row 55, keeping it anchored to the bar bottom.
            g.blit(TEXTURE, x + BAR_X, y + BAR_Y + (BAR_H - eh),
                176, 16 + (BAR_H - eh), BAR_W, eh, 256, 256);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        super.renderLabels(g, mx, my);

        // Tooltip on energy bar
        int rel_x = mx - leftPos, rel_y = my - topPos;
        // Labels use panel-relative coordinates, so the mouse is shifted by leftPos and topPos;
        // the hit box covers x 152 to 161 and y 20 to 71.
        if (rel_x >= BAR_X && rel_x < BAR_X + BAR_W && rel_y >= BAR_Y && rel_y < BAR_Y + BAR_H) {
            g.renderTooltip(font,
                Component.translatable("gui.creategenerators.energy",
                    menu.getEnergy(), menu.getCapacity()),
                rel_x, rel_y);
        }
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partial) {
        super.render(g, mx, my, partial);
        // Called after super.render so the hovered item tooltip draws over the panel.
        renderTooltip(g, mx, my);
    }
}
