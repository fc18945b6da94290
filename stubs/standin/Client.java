// Stand-in of the host's client (Minecraft 1.21.1): the registered block entity renderers and menu screens,
// and the menu and screen open now, in a 427x240 GUI-scaled window.
package standin;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Client {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> RENDERERS = new HashMap<>();
    public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
    public static AbstractContainerMenu menu;
    public static AbstractContainerScreen<?> screen;

    private Client() {}

    /** The client half of opening a menu: its own menu from the packet data, synced, and its screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openMenu(Player player, AbstractContainerMenu serverMenu, RegistryFriendlyByteBuf extraData,
                                Component title) {
        AbstractContainerMenu clientMenu = serverMenu.getType().create(serverMenu.containerId, player.getInventory(), extraData);
        // Data values travel as 16-bit numbers, as in the container data packet.
        serverMenu.setSynchronizer((m, id, value) -> clientMenu.setData(id, (short) value));
        serverMenu.broadcastChanges();
        MenuScreens.ScreenConstructor constructor = SCREENS.get(clientMenu.getType());
        if (constructor == null) throw new IllegalStateException("No screen registered for " + clientMenu.getClass().getSimpleName());
        menu = clientMenu;
        screen = (AbstractContainerScreen<?>) constructor.create(clientMenu, player.getInventory(), title);
        screen.init(427, 240);
    }

    public static void close() {
        menu = null;
        screen = null;
    }

    /** Draws the open screen once, the mouse given relative to the GUI's top left corner. */
    public static void drawScreen(int mouseX, int mouseY) {
        System.out.println("  screen \"" + screen.getTitle().getString() + "\" at " + screen.getGuiLeft() + ","
            + screen.getGuiTop() + ", mouse at " + mouseX + "," + mouseY);
        screen.render(new GuiGraphics(), screen.getGuiLeft() + mouseX, screen.getGuiTop() + mouseY, 0f);
    }

    /** Draws the block entity once with the renderer registered for its type; false when there is none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean render(BlockEntity be) {
        BlockEntityRendererProvider provider = RENDERERS.get(be.getType());
        if (provider == null) return false;
        Level level = be.getLevel();
        // The block fills its own column, so its sky light is read just above it.
        int light = level.getBrightness(LightLayer.BLOCK, be.getBlockPos()) << 4
            | level.getBrightness(LightLayer.SKY, be.getBlockPos().above()) << 20;
        BlockEntityRenderer renderer = provider.create(new BlockEntityRendererProvider.Context());
        renderer.render(be, 0f, new PoseStack(), type -> new VertexConsumer() {}, light, 0);
        return true;
    }
}
