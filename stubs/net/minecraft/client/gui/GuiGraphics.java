// Stand-in for Minecraft's GUI renderer: draws nothing and records each call as one line of text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    /**
     * Returns nothing, while the game's drawString returns an int.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        lines.add(String.format("text %08X %s", color, text));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        lines.add(String.format("scissor on %d %d %d %d", x1, y1, x2, y2));
    }

    public void disableScissor() {
        lines.add("scissor off");
    }
}
