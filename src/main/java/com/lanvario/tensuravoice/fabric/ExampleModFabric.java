package com.lanvario.tensuravoice.fabric;

import com.lanvario.tensuravoice.TensuraVoice;

import net.fabricmc.api.ModInitializer;

/**
 * As a ModInitializer it serves both sides, so keep client-only calls out of it.
 */
public final class ExampleModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // This method is invoked by the Fabric mod loader when it is ready
        // to load your mod. You can access Fabric and Common code in this
        // project.

        // Use Fabric to bootstrap the Common mod.
        TensuraVoice.init();
    }
}
