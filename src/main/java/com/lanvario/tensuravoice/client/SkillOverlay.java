/*
 * Runs the acquisition cutscene as a small state machine kept in static fields. triggerCutscene
 * appends to a queue, onClientTick cycles through loading an entry, counting down its display time
 * and counting down a gap, and render reads the same fields every frame to draw the dimming,
 * flashes, scaling and text. A head entry whose tier has enough queued entries becomes one
 * scrolling list; otherwise entries play one at a time. Sounds start with each loaded entry and
 * with each chained gap.
 */
package com.lanvario.tensuravoice.client;

import com.lanvario.tensuravoice.Config;
import com.lanvario.tensuravoice.ModSounds;
import com.lanvario.tensuravoice.TensuraVoice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = TensuraVoice.MOD_ID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class SkillOverlay {

    /**
     * Counts down from maxTicks while a cutscene shows; render derives the elapsed time as
     * maxTicks minus this value.
     */
    public static int displayTicks = 0;
    public static int maxTicks = 150;
    /**
     * Length of the gap after a cutscene: 20 ticks when more entries wait, 15 when the queue is
     * empty; render picks the same divisor by checking the queue.
     */
    public static int transitionTicks = 0;

    public static String currentSkillType = "";
    public static String currentSkillName = "";

    /**
     * Set by loadNextSkill; in list mode currentSkillList holds the names shown, otherwise only
     * currentSkillName is drawn.
     */
    public static boolean isListMode = false;
    public static List<String> currentSkillList = new ArrayList<>();

    public static class SkillAnimData {
        public String type;
        public String name;

        public SkillAnimData(String type, String name) { this.type = type; this.name = name; }
    }

    /**
     * FIFO queue filled by triggerCutscene and drained only by loadNextSkill.
     */
    public static Queue<SkillAnimData> animasyonKuyrugu = new LinkedList<>();

    public static void triggerCutscene(String type, String name) {
        // With animations off nothing is queued, so no voice plays either, because sounds only
        // start from queued entries.
        if (!Config.ENABLE_ANIMATIONS.get()) return;
        animasyonKuyrugu.add(new SkillAnimData(type, name));
    }

    /**
     * Takes the head entry's tier, counts queued entries of that tier anywhere in the queue, sets
     * the length and sound for the tier, then takes either all of them as a list or only the head.
     */
    private static void loadNextSkill(Minecraft mc) {
        if (animasyonKuyrugu.isEmpty()) return;

        int groupLimit = 5;
        // Falls back to 5 if reading the config throws.
        try { groupLimit = Config.GROUP_SKILL_THRESHOLD.get(); } catch (Exception ignored) {}

        SkillAnimData ilkYetenek = animasyonKuyrugu.peek();
        currentSkillType = ilkYetenek.type;

        int ayniTurSayisi = 0;
        // The count spans the whole queue, not only adjacent entries: UNIQUE, EXTRA, UNIQUE gives
        // 2 for UNIQUE.
        for (SkillAnimData data : animasyonKuyrugu) {
            if (data.type.equals(currentSkillType)) ayniTurSayisi++;
        }

        currentSkillList.clear();
        SoundEvent sesEfekti = null;

        // Any type string without ULTIMATE or UNIQUE gets the EXTRA length and sound.
        if (currentSkillType.contains("ULTIMATE")) {
            maxTicks = 130;
            sesEfekti = ModSounds.ULTIMATE_EVOLUTION.get();
        } else if (currentSkillType.contains("UNIQUE")) {
            maxTicks = 110;
            sesEfekti = ModSounds.UNIQUE_ACQUIRE.get();
        } else {
            maxTicks = 70;
            sesEfekti = ModSounds.EXTRA_ACQUIRE.get();
        }

        // Batches run longer: 7 entries give 7*30/5 = 42 extra ticks, so a UNIQUE batch lasts 152;
        // 12 entries give 60 + 2*2 = 64.
        if (ayniTurSayisi >= groupLimit) {
            int eklenecekTick = 0;
            if (ayniTurSayisi < 10) {
                eklenecekTick = (ayniTurSayisi * 30) / 5;
            } else {
                eklenecekTick = 60 + ((ayniTurSayisi - 10) * 2);
            }
            maxTicks += eklenecekTick;
        }

        // Resetting to the full length makes the elapsed time start at 0.
        displayTicks = maxTicks;

        if (ayniTurSayisi >= groupLimit) {
            isListMode = true;
            // Removing through the iterator pulls out every entry of this tier and keeps the rest
            // in order.
            Iterator<SkillAnimData> iterator = animasyonKuyrugu.iterator();
            while (iterator.hasNext()) {
                SkillAnimData data = iterator.next();
                if (data.type.equals(currentSkillType)) {
                    currentSkillList.add(data.name);
                    iterator.remove();
                }
            }
        } else {
            isListMode = false;
            SkillAnimData siradaki = animasyonKuyrugu.poll();
            currentSkillName = siradaki.name;
        }

        // Plays once per loaded entry, so a batch sounds once.
        if (Config.ENABLE_VOICE.get() && mc.player != null && sesEfekti != null) {
            mc.player.playSound(sesEfekti, 1.0F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // An open chat screen still lets the counters run; any other screen, a pause or having no
        // level freezes them.
        boolean isChatOpen = mc.screen instanceof ChatScreen;

        // Dünyada olmadığımız veya oyun duraklatıldıysa sayacı durdurur
        if (mc.level == null || mc.isPaused() || (mc.screen != null && !isChatOpen)) return;

        // Three phases: a running gap loads the next entry when it ends, a running display starts
        // a gap when it ends, and when both are zero any queued entry loads at once.
        if (transitionTicks > 0) {
            transitionTicks--;
            if (transitionTicks == 0) {
                if (!animasyonKuyrugu.isEmpty()) {
                    loadNextSkill(mc);
                }
            }
        } else if (displayTicks > 0) {
            displayTicks--;

            // If entries wait, the continue sound plays and a 20-tick gap follows; otherwise a
            // 15-tick fade ends the sequence.
            if (displayTicks == 0) {
                if (!animasyonKuyrugu.isEmpty()) {
                    if (Config.ENABLE_VOICE.get() && mc.player != null) {
                        mc.player.playSound(ModSounds.CONTINUEING.get(), 1.0F, 1.0F);
                    }
                    transitionTicks = 20;
                } else {
                    transitionTicks = 15;
                }
            }
        } else {
            if (!animasyonKuyrugu.isEmpty()) {
                loadNextSkill(mc);
            }
        }
    }

    public static void render(GuiGraphics guiGraphics, float partialTick) {
        if (!Config.ENABLE_ANIMATIONS.get()) return;
        // Nothing is drawn once both counters reach zero.
        if (displayTicks <= 0 && transitionTicks <= 0) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        int targetAlpha = 128;
        int currentAlpha = targetAlpha;

        // Dimming eases in over the first 25 ticks as 128*(1-(1-p)^3); at p = 0.5 that is
        // 128*0.875 = 112.
        if (displayTicks > 0 && maxTicks - displayTicks < 25) {
            float rawProgress = (maxTicks - displayTicks + partialTick) / 25.0f;
            currentAlpha = (int)(targetAlpha * (1.0f - (float)Math.pow(1.0f - rawProgress, 3.0)));
        } else if (transitionTicks > 0) {
            // During the last gap the dimming fades linearly, for example 9 of 15 ticks left gives
            // 128*0.6 = 76; during a chained gap it stays at 128.
            if (animasyonKuyrugu.isEmpty()) {
                // Karartı kademeli olarak kaybolsun
                float exitProgress = (transitionTicks - partialTick) / 15.0f;
                if (exitProgress < 0) exitProgress = 0;
                currentAlpha = (int)(targetAlpha * exitProgress);
            } else {
                // Karartı ekranda kalsın
                currentAlpha = targetAlpha;
            }
        }

        // Alpha sits in the top byte and the color bytes stay zero.
        int backgroundColor = (currentAlpha << 24);
        guiGraphics.fill(0, 0, screenWidth, screenHeight, backgroundColor);

        int flashAlpha = 0;
        float activeScale = 1.0f;
        float glitchX = 0.0f, glitchY = 0.0f;
        float pulseScale = 0.0f;
        int systemFlashColor = 0;

        if (displayTicks > 0) {
            // The text scale uses the same ease-out, clamped so it stays at 1 after the first 25
            // ticks.
            float rawProgress = (maxTicks - displayTicks + partialTick) / 25.0f;
            if (rawProgress > 1.0f) rawProgress = 1.0f;
            activeScale = 1.0f - (float) Math.pow(1.0f - rawProgress, 3.0);

            int elapsedTicks = (maxTicks - displayTicks);
            float impactProgress = 0.0f;
            boolean triggerGlitch = false;

            // Each tier has an impact window inside its base length: ULTIMATE 95 to 115, UNIQUE 80
            // to 95, EXTRA 50 to 65. At ULTIMATE elapsed 100, impactProgress is 0.75, the flash
            // alpha 150 and the pulse 0.1875.
            if (currentSkillType.contains("ULTIMATE") && elapsedTicks >= 95 && elapsedTicks <= 115) {
                impactProgress = 1.0f - ((elapsedTicks - 95) / 20.0f);
                systemFlashColor = ((int)(impactProgress * 200.0f) << 24) | 0xFFFFFF;
                pulseScale = 0.25f * impactProgress;
                triggerGlitch = true;
            } else if (currentSkillType.contains("UNIQUE") && elapsedTicks >= 80 && elapsedTicks <= 95) {
                impactProgress = 1.0f - ((elapsedTicks - 80) / 15.0f);
                systemFlashColor = ((int)(impactProgress * 150.0f) << 24) | 0xFFCC88;
                pulseScale = 0.15f * impactProgress;
                triggerGlitch = true;
            } else if (currentSkillType.contains("EXTRA") && elapsedTicks >= 50 && elapsedTicks <= 65) {
                impactProgress = 1.0f - ((elapsedTicks - 50) / 15.0f);
                systemFlashColor = ((int)(impactProgress * 130.0f) << 24) | 0xFFDD00;
                pulseScale = 0.10f * impactProgress;
                // EXTRA shakes only on even ticks.
                triggerGlitch = (elapsedTicks % 2 == 0);
            }

            // On a window's last tick impactProgress is 0, so no flash is drawn.
            if (impactProgress > 0 && systemFlashColor != 0) guiGraphics.fill(0, 0, screenWidth, screenHeight, systemFlashColor);

            // The shake starts once impactProgress exceeds 0.3, with its sign flipping by tick
            // parity.
            if (triggerGlitch && impactProgress > 0.3f) {
                glitchX = (elapsedTicks % 2 == 0 ? 1 : -1) * (impactProgress * 3.0f);
                glitchY = (elapsedTicks % 3 == 0 ? 1 : -1) * (impactProgress * 1.5f);
            }

            // In the last 20 ticks for UNIQUE, or 10 for the others, the text grows by up to 0.15
            // and a flash rises; with 5 of 10 ticks left and no partial tick, exitImpact is 0.5
            // and the alpha 127.
            int patlamaSuresi = currentSkillType.contains("UNIQUE") ? 20 : 10;
            if (displayTicks <= patlamaSuresi) {
                float exitImpact = 1.0f - (displayTicks - partialTick) / patlamaSuresi;
                activeScale += exitImpact * 0.15f;
                flashAlpha = (int)(exitImpact * 255.0f);
            }
        } else if (transitionTicks > 0) {
            // These lengths match the gaps set in onClientTick, so the flash falls from 255 to 0
            // across the gap.
            int maxTransition = animasyonKuyrugu.isEmpty() ? 15 : 20;
            float fadeOutProgress = (transitionTicks - partialTick) / maxTransition;
            if (fadeOutProgress < 0) fadeOutProgress = 0;
            flashAlpha = (int)(fadeOutProgress * 255.0f);
        }

        if (flashAlpha > 0) {
            // The clamp keeps the alpha within one byte before it is shifted.
            if (flashAlpha > 255) flashAlpha = 255;
            int flashColor = (flashAlpha << 24) | 0xFFFFFF;
            guiGraphics.fill(0, 0, screenWidth, screenHeight, flashColor);
        }

        // The outer pose shifts by the shake and scales about the screen center by moving there,
        // scaling and moving back.
        if (displayTicks > 0) {
            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(glitchX, glitchY, 0);
            guiGraphics.pose().translate(centerX, centerY, 0);
            guiGraphics.pose().scale(activeScale + pulseScale, activeScale + pulseScale, 1.0f);
            guiGraphics.pose().translate(-centerX, -centerY, 0);

            // UNIQUE and any other type keep this default color.
            int typeColor = 0xFFCC8800;
            if (currentSkillType.contains("ULTIMATE")) typeColor = 0xFFFF3333;
            else if (currentSkillType.contains("EXTRA")) typeColor = 0xFFFFFF55;

            guiGraphics.pose().pushPose();
            // In list mode the label sits higher because the list box is taller.
            guiGraphics.pose().translate(centerX, centerY - (isListMode ? 64 : 54), 0);
            guiGraphics.pose().scale(1.8f, 1.8f, 1.0f);

            String typeText = isListMode ? currentSkillType + " x" + currentSkillList.size() : currentSkillType;
            int typeWidth = font.width(typeText);
            guiGraphics.drawString(font, typeText, -(typeWidth / 2), 0, typeColor, false);
            guiGraphics.pose().popPose();

            if (!isListMode) {
                int baseNameWidth = font.width(currentSkillName);
                // The box follows the name's width at triple scale, at least 260: a name 100 wide
                // gives 300 + 70 = 370.
                int scaledNameWidth = (int)(baseNameWidth * 3.0f);
                int boxWidth = Math.max(260, scaledNameWidth + 70);
                int boxHeight = 70;
                int boxX = centerX - (boxWidth / 2);
                int boxY = centerY - 35;

                guiGraphics.fill(boxX, boxY, boxX + boxWidth, boxY + 2, 0xFFFFFFFF);
                guiGraphics.fill(boxX, boxY + boxHeight - 2, boxX + boxWidth, boxY + boxHeight, 0xFFFFFFFF);
                guiGraphics.fill(boxX, boxY, boxX + 2, boxY + boxHeight, 0xFFFFFFFF);
                guiGraphics.fill(boxX + boxWidth - 2, boxY, boxX + boxWidth, boxY + boxHeight, 0xFFFFFFFF);

                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(centerX, centerY, 0);
                guiGraphics.pose().scale(3.0f, 3.0f, 1.0f);
                guiGraphics.drawString(font, currentSkillName, -(baseNameWidth / 2), -4, 0xFFFFFFFF, false);
                guiGraphics.pose().popPose();

                String acquiredText = "Has been acquired";
                int acqWidth = font.width(acquiredText);
                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(centerX, centerY + 44, 0);
                guiGraphics.pose().scale(1.5f, 1.5f, 1.0f);
                guiGraphics.drawString(font, acquiredText, -(acqWidth / 2), 0, 0xFFFFFFFF, false);
                guiGraphics.pose().popPose();
            } else {
                int boxWidth = 320;
                int boxHeight = 100;
                int boxX = centerX - (boxWidth / 2);
                int boxY = centerY - 45;

                guiGraphics.fill(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0x88000000);
                guiGraphics.fill(boxX, boxY, boxX + boxWidth, boxY + 2, 0xFFFFFFFF);
                guiGraphics.fill(boxX, boxY + boxHeight - 2, boxX + boxWidth, boxY + boxHeight, 0xFFFFFFFF);
                guiGraphics.fill(boxX, boxY, boxX + 2, boxY + boxHeight, 0xFFFFFFFF);
                guiGraphics.fill(boxX + boxWidth - 2, boxY, boxX + boxWidth, boxY + boxHeight, 0xFFFFFFFF);

                // enableScissor takes untransformed GUI coordinates, so the box's inner edges are
                // mapped through the same shake and scale by hand.
                float totalScale = activeScale + pulseScale;
                int scX1 = (int)(centerX + glitchX + (boxX + 2 - centerX) * totalScale);
                int scY1 = (int)(centerY + glitchY + (boxY + 2 - centerY) * totalScale);
                int scX2 = (int)(centerX + glitchX + (boxX + boxWidth - 2 - centerX) * totalScale);
                int scY2 = (int)(centerY + glitchY + (boxY + boxHeight - 2 - centerY) * totalScale);

                guiGraphics.enableScissor(scX1, scY1, scX2, scY2);

                int lineHeight = 18;
                int totalContentHeight = currentSkillList.size() * lineHeight;
                int elapsed = maxTicks - displayTicks;
                float scrollProgress = 0;
                // Scrolling starts at tick 20 and reaches the bottom at maxTicks - 15.
                if (elapsed > 20) {
                    scrollProgress = (float)(elapsed - 20) / (maxTicks - 35);
                    if (scrollProgress > 1.0f) scrollProgress = 1.0f;
                }
                // Ten names are 180 high against 90 visible, so the list scrolls by up to 90.
                int maxScroll = Math.max(0, totalContentHeight - (boxHeight - 10));
                int currentScroll = (int)(maxScroll * scrollProgress);
                int startY = boxY + 10 - currentScroll;

                for (int i = 0; i < currentSkillList.size(); i++) {
                    String sName = currentSkillList.get(i);
                    int nWidth = font.width(sName);
                    guiGraphics.pose().pushPose();
                    guiGraphics.pose().translate(centerX, startY + (i * lineHeight), 0);
                    guiGraphics.pose().scale(1.5f, 1.5f, 1.0f);
                    guiGraphics.drawString(font, sName, -(nWidth / 2), 0, 0xFFFFFFFF, false);
                    guiGraphics.pose().popPose();
                }
                guiGraphics.disableScissor();

                String acquiredText = "Have been acquired";
                int acqWidth = font.width(acquiredText);
                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(centerX, centerY + 65, 0);
                guiGraphics.pose().scale(1.5f, 1.5f, 1.0f);
                guiGraphics.drawString(font, acquiredText, -(acqWidth / 2), 0, 0xFFFFFFFF, false);
                guiGraphics.pose().popPose();
            }

            // Pops the outer pose pushed before the text, so every push in this method has a
            // matching pop.
            guiGraphics.pose().popPose();
        }
    }
}
