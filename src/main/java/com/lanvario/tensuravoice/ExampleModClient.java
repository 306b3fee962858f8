/*
 * Client-only entry point that gives this mod NeoForge's generic config screen and logs two lines
 * during client setup.
 */
package com.lanvario.tensuravoice;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = TensuraVoice.MOD_ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = TensuraVoice.MOD_ID, value = Dist.CLIENT)
public class ExampleModClient {
    public ExampleModClient(ModContainer container) {
        // The factory gives the mod's entry in the mods list a config button that opens
        // ConfigurationScreen for the specs of this container.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        TensuraVoice.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Logs the name of the signed-in user.
        TensuraVoice.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
