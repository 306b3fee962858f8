// Stand-in for Minecraft's registry type.
package net.minecraft.core;

public interface Registry<T> {
}
