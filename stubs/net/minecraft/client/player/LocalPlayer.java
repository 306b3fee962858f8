// Stand-in for the client's player: prints each sound it plays and keeps it in a list.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {
    public final List<SoundEvent> sounds = new ArrayList<>();

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound.getLocation());
        sounds.add(sound);
    }
}
