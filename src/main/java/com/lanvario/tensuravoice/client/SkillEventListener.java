/*
 * Watches incoming chat for lines shaped like "[Name] has been acquired", reads the skill's tier
 * from the color of the message part that holds the name, and queues a cutscene unless the name is
 * blacklisted. Only the message text and its styles are inspected; the event itself is left
 * unchanged.
 */
package com.lanvario.tensuravoice.client;

import com.lanvario.tensuravoice.Config;
import com.lanvario.tensuravoice.TensuraVoice;

import java.util.Optional;

import net.minecraft.network.chat.Style;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;

@EventBusSubscriber(modid = TensuraVoice.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class SkillEventListener {

    @SubscribeEvent
    public static void onChatReceived(ClientChatReceivedEvent event) {
        String duzYazi = event.getMessage().getString();

        if (duzYazi.startsWith("[") && duzYazi.contains("] has been acquired")) {
            int baslangic = duzYazi.indexOf("[") + 1;
            int bitis = duzYazi.indexOf("]");

            // Because the text starts with "[", baslangic is always 1; the check drops "[]", where
            // bitis is also 1.
            if (baslangic > 0 && bitis > baslangic) {
                String skillAdi = duzYazi.substring(baslangic, bitis).toUpperCase();

                // A one-element array lets the visitor lambda write a result; a later matching
                // part overwrites an earlier one, and a matching part with another color leaves it
                // unchanged.
                String[] skillTuru = {""};

                event.getMessage().visit((style, yaziParcasi) -> {
                    if (yaziParcasi.toUpperCase().contains(skillAdi)) {
                        if (style.getColor() != null) {
                            String renk = style.getColor().toString().toLowerCase();
                            // The test runs on the color's string form, where named chat colors
                            // appear by name, so red is tried first, then gold or orange, then
                            // yellow.
                            if (renk.contains("red") || renk.contains("dark_red")) {
                                skillTuru[0] = "ULTIMATE SKILL";
                            } else if (renk.contains("gold") || renk.contains("orange")) {
                                skillTuru[0] = "UNIQUE SKILL";
                            } else if (renk.contains("yellow")) {
                                skillTuru[0] = "EXTRA SKILL";
                            }
                        }
                    }
                    return Optional.empty();
                }, Style.EMPTY);

                // A name part with no recognized color leaves the tier empty, so nothing is
                // announced.
                if (!skillTuru[0].isEmpty()) {
                    // Normalize ederek blacklist kontrolü yap (boşluk/büyük-küçük harf toleransı)
                    String normalized = skillAdi.trim().toLowerCase();
                    // Only whole names match after trimming and lowercasing, so " battlewill "
                    // blocks BATTLEWILL but not BATTLEWILL STANCE.
                    boolean blacklisted = Config.SKILL_BLACKLIST.get().stream()
                            .anyMatch(s -> s.trim().toLowerCase().equals(normalized));
                    if (blacklisted) return;
                    SkillOverlay.triggerCutscene(skillTuru[0], skillAdi);
                }
            }
        }
    }
}
