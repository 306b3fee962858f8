/*
 * Fabric client entry point whose startup hook is empty and registers nothing.
 */
package com.lanvario.tensuravoice.fabric.client;

import net.fabricmc.api.ClientModInitializer;

public final class ExampleModFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
