/*
 * Hooks this mod's client handlers into Architectury's client events, with one listener per event:
 * incoming chat and system messages go to SkillEventListener, HUD rendering goes to
 * ClientEventHandlers, and the end of each client tick goes to SkillOverlay.
 */
package com.lanvario.tensuravoice.client;

import dev.architectury.event.events.client.ClientChatEvent;
import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientSystemMessageEvent;
import dev.architectury.event.events.client.ClientTickEvent;

public class TensuraVoiceClient {


    public static void init() {
        ClientChatEvent.RECEIVED.register(SkillEventListener::onChatReceived);
        ClientSystemMessageEvent.RECEIVED.register(SkillEventListener::onSystemMessageReceived);
        ClientGuiEvent.RENDER_HUD.register(ClientEventHandlers::onRenderHud);
        ClientTickEvent.CLIENT_POST.register(SkillOverlay::onClientTick);
    }
}
