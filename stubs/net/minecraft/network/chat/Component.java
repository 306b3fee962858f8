// Stand-in for Minecraft's chat text: literal pieces with a colour and appended pieces.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting formatting) {
        style = style.withColor(new TextColor(formatting));
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder all = new StringBuilder();
        visit((style, text) -> {
            all.append(text);
            return Optional.empty();
        }, Style.EMPTY);
        return all.toString();
    }

    /**
     * Walks this piece, then its siblings, in order; a piece without a colour takes its parent's.
     * Stops at the first non-empty result.
     */
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style own = style.getColor() == null ? parent : style;
        Optional<T> result = consumer.accept(own, text);
        for (int i = 0; result.isEmpty() && i < siblings.size(); i++) {
            result = siblings.get(i).visit(consumer, own);
        }
        return result;
    }

    public interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
