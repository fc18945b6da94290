// Stand-in of the host (Ponder, as Create ships it): records a story board's title, texts and controls on
// its scene. The world comes from the schematic, an engine scene the stand-in does not load, so world and
// effect instructions change nothing here.
package net.createmod.ponder.foundation;

import java.util.function.UnaryOperator;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.scene.EffectInstructions;
import net.createmod.ponder.api.scene.OverlayInstructions;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.api.scene.WorldInstructions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuilder implements SceneBuilder {
    protected final PonderScene scene;
    private final PonderOverlayInstructions overlay = new PonderOverlayInstructions();
    private final PonderWorldInstructions world = new PonderWorldInstructions();
    private final PonderEffectInstructions effects = new PonderEffectInstructions();

    public PonderSceneBuilder(PonderScene scene) {
        this.scene = scene;
    }

    @Override
    public PonderOverlayInstructions overlay() { return overlay; }

    @Override
    public PonderWorldInstructions world() { return world; }

    @Override
    public PonderEffectInstructions effects() { return effects; }

    @Override
    public PonderScene getScene() { return scene; }

    /**
     * Only logged here; Ponder's builder stores the id and title on the scene for its language
     * keys.
     */
    @Override
    public void title(String sceneId, String title) {
        scene.addToTimeline("title " + sceneId + ": \"" + title + "\"");
    }

    /**
     * Ignored here; Ponder's builder sets the base plate's offset and size.
     */
    @Override
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
    }

    @Override
    public void showBasePlate() {
    }

    @Override
    public void idle(int ticks) {
        scene.idle(ticks);
    }

    @Override
    public void markAsFinished() {
        scene.markAsFinished();
    }

    public class PonderWorldInstructions implements WorldInstructions {
        @Override
        public void showSection(Selection selection, Direction fadeInDirection) {
        }

        @Override
        public void restoreBlocks(Selection selection) {
        }

        @Override
        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
        }

        @Override
        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
        }
    }

    public class PonderEffectInstructions implements EffectInstructions {
        @Override
        public void indicateSuccess(BlockPos pos) {
        }
    }

    public class PonderOverlayInstructions implements OverlayInstructions {
        @Override
        public TextElementBuilder showText(int duration) {
            Text text = new Text(duration);
            scene.addToTimeline(text);
            return text;
        }

        /**
         * Position, arrow direction and duration are dropped; Ponder draws the input at that point
         * for that many ticks.
         */
        @Override
        public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            Controls controls = new Controls();
            scene.addToTimeline(controls);
            return controls;
        }
    }

    private static final class Text implements TextElementBuilder {
        private final int duration;
        private String text = "";
        private PonderPalette color = PonderPalette.WHITE;
        private boolean keyFrame;

        Text(int duration) {
            this.duration = duration;
        }

        @Override
        public TextElementBuilder colored(PonderPalette color) {
            this.color = color;
            return this;
        }

        /**
         * The point is dropped, so the printed timeline never shows where a text points; Ponder
         * keeps it for the text's line.
         */
        @Override
        public TextElementBuilder pointAt(Vec3 vec) { return this; }

        @Override
        public TextElementBuilder text(String defaultText) {
            text = defaultText;
            return this;
        }

        /**
         * Ignored here; Ponder places the box beside the spot it points at.
         */
        @Override
        public TextElementBuilder placeNearTarget() { return this; }

        @Override
        public TextElementBuilder attachKeyFrame() {
            keyFrame = true;
            return this;
        }

        @Override
        public String toString() {
            return (keyFrame ? "key frame, " : "") + "text " + color.name().toLowerCase() + " for " + duration
                + ": \"" + text + "\"";
        }
    }

    private static final class Controls implements InputElementBuilder {
        private String shown = "controls";

        @Override
        public InputElementBuilder rightClick() {
            shown += " right-click";
            return this;
        }

        @Override
        public InputElementBuilder withItem(ItemStack stack) {
            shown += " with " + stack.getItem();
            return this;
        }

        @Override
        public String toString() {
            return shown;
        }
    }
}
