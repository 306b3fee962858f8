// Stand-in for NeoForge's generic config screen: its text lists the container's entries with their values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Config");
        container.configs.forEach((type, spec) -> spec.getValues().forEach((path, value) ->
                text.append("\n  ").append(type).append(' ').append(path).append(" = ").append(value.get())));
        return text.toString();
    }
}
