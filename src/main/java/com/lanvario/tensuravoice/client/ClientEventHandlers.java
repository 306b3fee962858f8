package com.lanvario.tensuravoice.client;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "tensuravoice", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandlers {

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiLayersEvent event) {
        // Registered above every other layer, so the darkened screen and text cover the HUD and
        // any open chat.
        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath("tensuravoice", "skill_cutscene"),
                (guiGraphics, partialTick) -> {
                    SkillOverlay.render(guiGraphics, partialTick.getGameTimeDeltaTicks());
                }
        );
    }
}
