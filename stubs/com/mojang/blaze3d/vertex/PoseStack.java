// Stand-in for Minecraft's matrix stack: transforms nothing, but counts pushes so an unpaired pop throws as in the game.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        if (depth == 0) throw new IllegalStateException("popPose with nothing pushed");
        depth--;
    }

    public void translate(float x, float y, float z) {
    }

    public void scale(float x, float y, float z) {
    }
}
