// Stand-in for Minecraft's text colour: a named colour printed by its lower-case name.
package net.minecraft.network.chat;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public class TextColor {
    private final String name;

    TextColor(ChatFormatting formatting) {
        this.name = formatting.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return name;
    }
}
