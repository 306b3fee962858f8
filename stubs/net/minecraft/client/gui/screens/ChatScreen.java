// Stand-in for Minecraft's open chat box.
package net.minecraft.client.gui.screens;

public class ChatScreen extends Screen {
}
