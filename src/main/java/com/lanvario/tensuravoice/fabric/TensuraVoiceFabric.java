package com.lanvario.tensuravoice.fabric;

import com.lanvario.tensuravoice.TensuraVoice;
import com.lanvario.tensuravoice.client.TensuraVoiceClient;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entry point that also runs the common TensuraVoice.init, before the client listeners.
 */
public class TensuraVoiceFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        TensuraVoice.init();
        TensuraVoiceClient.init(); // This is safe here: Fabric only runs it on client

    }
}
