/*
 * Declares four sound events in a deferred register under the mod's namespace; SkillOverlay plays
 * them through the holders when a cutscene starts or chains into the next one. register must
 * receive the mod event bus so the holders are bound when the sound registry fills.
 */
package com.lanvario.tensuravoice;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, TensuraVoice.MOD_ID);

    /**
     * The registry name and the id share one path, for example unique_acquire under the mod's
     * namespace.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> registerSound(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(TensuraVoice.MOD_ID, name);
        // A variable-range event lets the hearing distance follow the volume passed to playSound.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static final DeferredHolder<SoundEvent, SoundEvent> CONTINUEING = registerSound("continueing");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXTRA_ACQUIRE = registerSound("extra_acquire");
    public static final DeferredHolder<SoundEvent, SoundEvent> UNIQUE_ACQUIRE = registerSound("unique_acquire");
    public static final DeferredHolder<SoundEvent, SoundEvent> ULTIMATE_EVOLUTION = registerSound("unique_to_ultimate_evolution");

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
