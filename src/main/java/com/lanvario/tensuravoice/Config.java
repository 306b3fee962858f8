/*
 * Builds the client config spec: two on/off switches for the acquisition cutscene and its voice, a
 * batch threshold for grouping skills of one tier, and a name blacklist. SkillEventListener reads
 * the blacklist before it queues a cutscene, and SkillOverlay reads the other three values while
 * queueing, loading and ticking. Every value is defined on one shared builder, and SPEC is built
 * from it last.
 */
package com.lanvario.tensuravoice;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Static fields initialize in source order, so each define call below reaches this builder
     * before SPEC is built from it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_ANIMATIONS = BUILDER
            .comment("Enables or disables the cinematic screen animation when a skill is acquired.")
            .define("enableAnimations", true);

    public static final ModConfigSpec.BooleanValue ENABLE_VOICE = BUILDER
            .comment("Enables or disables the voice effect that plays when a skill is acquired.")
            .define("enableVoice", true);

    /**
     * Defaults to 5 and is limited to 2 through 50; SkillOverlay compares it with the number of
     * queued entries that share the head entry's tier.
     */
    public static final ModConfigSpec.IntValue GROUP_SKILL_THRESHOLD = BUILDER
            .comment("Sets the number of consecutive skills of the same type required to trigger the batch list overlay.")
            .defineInRange("groupSkillThreshold", 5, 2, 50);

    // Battlewills are included by default since they always show up red in chat and get mistaken for Ultimate skills.
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SKILL_BLACKLIST = BUILDER
            .comment(
                "Skill names that should never trigger the announcement (exact match, case-insensitive).",
                "Battlewills are included by default since they always show up red in chat and get mistaken for Ultimate skills."
            )
            .defineListAllowEmpty("skillBlacklist",
                List.of(
                    "Battlewill", "Air Flight", "Aura Shield", "Aura Slash", "Aura Sword",
                    "Dark Eight Palms", "Death March Dance", "Diamond Path", "Earthshatter Kick", "Eight Petals Flash",
                    "Elephant Stampede", "Five Petals Thrust", "Formhide", "Haze", "Heavy Slash", "Instant-move",
                    "Magic Bullet", "Maximum Magic Bullet", "Ogre Flame", "Ogre-sword Cannon", "Ogre-sword Guillotine",
                    "Roaring Lion Punch", "Violent Break"
                ),
                () -> "",
                obj -> obj instanceof String
            );

    public static final ModConfigSpec SPEC = BUILDER.build();
}
