/*
 * Mod entry point for the loader: the constructor hands the mod event bus to ModSounds so its
 * sound holders get registered, and registers Config.SPEC as the CLIENT config on the container.
 */
package com.lanvario.tensuravoice;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TensuraVoice.MOD_ID)
public final class TensuraVoice  {
    public static final String MOD_ID = "tensuravoice";
    public static final Logger LOGGER = LoggerFactory.getLogger(TensuraVoice.class);

    public TensuraVoice(IEventBus modEventBus, ModContainer modContainer) {
        ModSounds.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }

    /**
     * Empty bootstrap; ExampleModFabric calls it, so common setup belongs here.
     */
    public static void init() {
    }
}
