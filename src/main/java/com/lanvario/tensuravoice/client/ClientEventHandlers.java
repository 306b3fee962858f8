/*
 * Registers one HUD layer, drawn above every other layer, that hands each frame to
 * SkillOverlay.render.
 */
package com.lanvario.tensuravoice.client;

import com.lanvario.tensuravoice.TensuraVoice;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = TensuraVoice.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandlers {

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiLayersEvent event) {
        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath(TensuraVoice.MOD_ID, "skill_cutscene"),
                (guiGraphics, deltaTracker) -> {
                    // The partial tick lets render interpolate fades and scaling between client
                    // ticks.
                    SkillOverlay.render(guiGraphics, deltaTracker.getGameTimeDeltaTicks());
                }
        );
    }
}
