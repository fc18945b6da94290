// Stand-in of the host (Minecraft 1.21.1): a component that takes siblings and a style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : format(Language.getInstance().getOrDefault(key)));
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    // Fills each %s with the next argument, a component by its text.
    private String format(String pattern) {
        StringBuilder out = new StringBuilder();
        int next = 0, at = 0;
        // Only plain %s is handled; the game also reads positional %1$s and the %% escape.
        for (int i; (i = pattern.indexOf("%s", at)) >= 0; at = i + 2) {
            Object arg = next < args.length ? args[next++] : "";
            out.append(pattern, at, i).append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        }
        return out.append(pattern.substring(at)).toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
