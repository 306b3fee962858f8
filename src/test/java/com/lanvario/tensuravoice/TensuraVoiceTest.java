/*
 * Exercises the mod end to end: StandInClient builds it once, chat lines posted on
 * NeoForge.EVENT_BUS fill SkillOverlay's queue, and each ClientTickEvent.Post counts down the
 * shown entry's displayTicks and transitionTicks before the next entry loads. An entry's kind
 * follows its name's colour: red or dark red give ULTIMATE SKILL, gold gives UNIQUE SKILL and
 * yellow gives EXTRA SKILL.
 */
package com.lanvario.tensuravoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvario.tensuravoice.client.SkillOverlay;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInClient;

/**
 * Loads the mod once through the stand-in client, then posts chat and ticks on the game bus and
 * reads what the stand-ins record.
 */
class TensuraVoiceTest {
    /**
     * Filled once and read by each test for the container, the layers by id and the config screen.
     */
    private static StandInClient.Loaded loaded;
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void load() {
        loaded = StandInClient.load();
    }

    /**
     * Test order is not fixed and the overlay keeps its queue and counters in static fields, so
     * each test starts from an empty queue, zero counters, both switches on, no screen and a fresh
     * player.
     */
    @BeforeEach
    void reset() {
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer();
        mc.screen = null;
        mc.paused = false;
        SkillOverlay.animasyonKuyrugu.clear();
        SkillOverlay.displayTicks = 0;
        SkillOverlay.transitionTicks = 0;
        Config.ENABLE_ANIMATIONS.set(true);
        Config.ENABLE_VOICE.set(true);
    }

    private static void ticks(int count) {
        for (int i = 0; i < count; i++) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private static GuiGraphics draw(float partialTick) {
        return StandInClient.draw(loaded.layers().values(), partialTick);
    }

    private static List<String> queued() {
        return SkillOverlay.animasyonKuyrugu.stream().map(data -> data.type + "/" + data.name).toList();
    }

    private List<String> sounds() {
        return mc.player.sounds.stream().map(sound -> sound.getLocation().toString()).toList();
    }

    @Test
    void startRegistersSoundsConfigScreenAndLayer() throws IOException {
        // get() succeeds only because the TensuraVoice constructor handed the mod bus to
        // ModSounds.
        List<String> ids = Stream.of(ModSounds.CONTINUEING, ModSounds.EXTRA_ACQUIRE, ModSounds.UNIQUE_ACQUIRE, ModSounds.ULTIMATE_EVOLUTION)
                .map(holder -> holder.get().getLocation().toString()).toList();
        assertEquals(List.of("tensuravoice:continueing", "tensuravoice:extra_acquire", "tensuravoice:unique_acquire",
                "tensuravoice:unique_to_ultimate_evolution"), ids);
        String soundsJson = new String(getClass().getResourceAsStream("/assets/tensuravoice/sounds.json").readAllBytes(),
                StandardCharsets.UTF_8);
        // Each id must appear as a key in the mod's sounds.json: tensuravoice:extra_acquire is
        // looked up as "extra_acquire": with its quotes and colon.
        for (String id : ids) assertTrue(soundsJson.contains(id.replace("tensuravoice:", "\"") + "\":"), id);

        assertSame(Config.SPEC, loaded.container().configs.get(ModConfig.Type.CLIENT));
        assertInstanceOf(ConfigurationScreen.class, loaded.configScreen());
        assertEquals(Set.of("tensuravoice:skill_cutscene"), loaded.layers().keySet());
    }

    @Test
    void chatLineQueuesSkill() {
        StandInClient.chat("gold [Great Sage] has been acquired");
        assertEquals(List.of("UNIQUE SKILL/GREAT SAGE"), queued());
    }

    @Test
    void tickLoadsEntryWithVoiceThenGoesIdle() {
        StandInClient.chat("gold [Great Sage] has been acquired");
        ticks(1);
        assertEquals("GREAT SAGE", SkillOverlay.currentSkillName);
        assertEquals(110, SkillOverlay.displayTicks);
        assertEquals(List.of("tensuravoice:unique_acquire"), sounds());
        // 124 is the 110 display ticks plus 14 ticks of the transition; one more tick ends it,
        // leaving both counters at 0.
        ticks(110 + 14);
        assertEquals(1, SkillOverlay.transitionTicks);
        ticks(1);
        assertEquals(0, SkillOverlay.transitionTicks);
        assertEquals(0, SkillOverlay.displayTicks);
    }

    @Test
    void layerDrawsShownSkill() {
        StandInClient.chat("gold [Great Sage] has been acquired");
        ticks(1);
        assertEquals(List.of("UNIQUE SKILL", "GREAT SAGE", "Has been acquired"), StandInClient.texts(draw(0)));
    }

    @Test
    void kindComesFromNameColour() {
        StandInClient.chat("red [A] has been acquired");
        StandInClient.chat("dark_red [B] has been acquired");
        StandInClient.chat("gold [C] has been acquired");
        StandInClient.chat("yellow [D] has been acquired");
        // Only the name piece is yellow, yet the line is queued as EXTRA SKILL, so an uncoloured
        // line start does not matter.
        NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(Component.literal("[")
                .append(Component.literal("Haste").withStyle(ChatFormatting.YELLOW))
                .append(Component.literal("] has been acquired"))));
        assertEquals(List.of("ULTIMATE SKILL/A", "ULTIMATE SKILL/B", "UNIQUE SKILL/C", "EXTRA SKILL/D", "EXTRA SKILL/HASTE"),
                queued());
    }

    @Test
    void linesWithoutColourNameOrPhraseAndBlacklistedNamesQueueNothing() {
        // Four rejects: no colour at all, an empty name, a phrase other than has been acquired,
        // and a listed name that still matches despite padding spaces and mixed case.
        StandInClient.chat("[Great Sage] has been acquired");
        StandInClient.chat("gold [] has been acquired");
        StandInClient.chat("gold [Great Sage] was lost");
        StandInClient.chat("red [ bATTLEWILL ] has been acquired");
        assertEquals(List.of(), queued());
    }

    @Test
    void eachKindHasItsLengthAndSoundAndMoreQueuedGetsContinueGap() {
        // Red gives 130 display ticks; because Haste is still queued, the gap after it is 20
        // ticks, and the extra entry then shows for 70.
        StandInClient.chat("red [Raphael] has been acquired");
        StandInClient.chat("yellow [Haste] has been acquired");
        ticks(1);
        assertEquals(130, SkillOverlay.displayTicks);
        ticks(130);
        assertEquals(20, SkillOverlay.transitionTicks);
        ticks(20);
        assertEquals(70, SkillOverlay.displayTicks);
        assertEquals(List.of("tensuravoice:unique_to_ultimate_evolution", "tensuravoice:continueing", "tensuravoice:extra_acquire"),
                sounds());
    }

    @Test
    void enoughOfOneKindAnywhereInQueueShowAsOneList() {
        // X sits between the gold entries, yet all five gold ones are gathered into one list while
        // X and Y keep their queue order.
        for (String skill : List.of("gold [A]", "yellow [X]", "gold [B]", "gold [C]", "gold [D]", "gold [E]", "yellow [Y]")) {
            StandInClient.chat(skill + " has been acquired");
        }
        ticks(1);
        assertEquals(List.of("A", "B", "C", "D", "E"), SkillOverlay.currentSkillList);
        // A list runs 30 ticks longer than a single unique entry: 110 + 30 = 140, with one sound
        // for the whole list.
        assertEquals(110 + 30, SkillOverlay.displayTicks);
        assertEquals(1, mc.player.sounds.size());
        assertEquals(List.of("EXTRA SKILL/X", "EXTRA SKILL/Y"), queued());
        GuiGraphics list = draw(0);
        assertEquals(List.of("UNIQUE SKILL x5", "A", "B", "C", "D", "E", "Have been acquired"), StandInClient.texts(list));
        // The pose stack throws on a pop with nothing pushed, so this passes only if the layer
        // popped every pose it pushed.
        assertThrows(IllegalStateException.class, list.pose()::popPose);

        // 140 list ticks plus the 20-tick gap, taken because Y is still queued, bring in X as a
        // single entry.
        ticks(140 + 20);
        assertFalse(SkillOverlay.isListMode);
        assertEquals("X", SkillOverlay.currentSkillName);
        assertEquals(List.of("EXTRA SKILL/Y"), queued());
    }

    @Test
    void ticksStopWhilePausedOrAScreenOtherThanChatIsOpen() {
        StandInClient.chat("gold [Great Sage] has been acquired");
        ticks(1);
        mc.paused = true;
        ticks(1);
        mc.paused = false;
        mc.screen = loaded.configScreen();
        ticks(1);
        // Neither the paused tick nor the tick with the config screen open counted down; only
        // under the chat screen does 110 become 109.
        assertEquals(110, SkillOverlay.displayTicks);
        mc.screen = new ChatScreen();
        ticks(1);
        assertEquals(109, SkillOverlay.displayTicks);
    }

    @Test
    void configSwitchesSilenceVoiceAndAnimations() {
        Config.ENABLE_VOICE.set(false);
        StandInClient.chat("gold [Great Sage] has been acquired");
        StandInClient.chat("red [Raphael] has been acquired");
        // Voice off leaves the timing unchanged: 1 tick to load, 110 to show, then the 20-tick gap
        // for Raphael, but no sound.
        ticks(1 + 110);
        assertEquals(20, SkillOverlay.transitionTicks);
        assertEquals(List.of(), mc.player.sounds);

        Config.ENABLE_ANIMATIONS.set(false);
        assertEquals(List.of(), draw(0).lines);
        // Raphael is still queued, so clearing first shows that the new line is not queued at all.
        SkillOverlay.animasyonKuyrugu.clear();
        StandInClient.chat("gold [Haste] has been acquired");
        assertEquals(List.of(), queued());
    }

    @Test
    void backgroundEasesInExtraImpactFlashFadesAndPosesPair() {
        StandInClient.chat("yellow [Haste] has been acquired");
        ticks(1 + 12);
        // After 13 ticks, the first recorded line is the background fill over the whole 427x240
        // scaled window, at partialTick 0.5.
        assertEquals("fill 0 0 427 240 70000000", draw(0.5f).lines.get(0));
        ticks(38);
        GuiGraphics impact = draw(0);
        // 38 ticks later, 51 in all, the extra entry's impact flash is a second full-screen fill;
        // 15 ticks after that, no FFDD00 fill remains.
        assertTrue(impact.lines.contains("fill 0 0 427 240 82FFDD00"));
        assertThrows(IllegalStateException.class, impact.pose()::popPose);
        ticks(15);
        assertTrue(draw(0).lines.stream().noneMatch(line -> line.endsWith("FFDD00")));
    }
}
