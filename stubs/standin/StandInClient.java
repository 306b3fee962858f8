// Stand-in for the NeoForge loader and the Minecraft client: loads the mod as the loader does, then
// feeds it chat lines from standard input and client ticks, and prints what its HUD layer draws.
package standin;

import com.lanvario.tensuravoice.ExampleModClient;
import com.lanvario.tensuravoice.TensuraVoice;
import com.lanvario.tensuravoice.client.ClientEventHandlers;
import com.lanvario.tensuravoice.client.SkillEventListener;
import com.lanvario.tensuravoice.client.SkillOverlay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;

public class StandInClient {
    /**
     * What loading hands back: the mod's container, its HUD layers by id and its opened config screen.
     */
    public record Loaded(ModContainer container, Map<String, LayeredDraw.Layer> layers, Screen configScreen) {
    }

    /**
     * Constructs the mod and registers its listeners as the loader does, applies each NAME=VALUE to
     * the CLIENT config, posts client setup and layer registration, and opens the config screen.
     */
    public static Loaded load(String... settings) {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new TensuraVoice(modBus, container);
        new ExampleModClient(container);
        modBus.register(ExampleModClient.class);
        modBus.register(ClientEventHandlers.class);
        NeoForge.EVENT_BUS.register(SkillEventListener.class);
        NeoForge.EVENT_BUS.register(SkillOverlay.class);

        Map<String, ModConfigSpec.ConfigValue<?>> entries = container.configs.get(ModConfig.Type.CLIENT).getValues();
        for (String setting : settings) {
            String[] pair = setting.split("=", 2);
            set(entries.get(pair[0]), pair[1]);
        }

        modBus.post(new FMLClientSetupEvent());
        RegisterGuiLayersEvent layers = modBus.post(new RegisterGuiLayersEvent());
        Screen configScreen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null);
        return new Loaded(container, layers.layers, configScreen);
    }

    @SuppressWarnings("unchecked")
    private static void set(ModConfigSpec.ConfigValue<?> entry, String text) {
        Object current = entry.get();
        Object value = current instanceof Boolean ? Boolean.valueOf(text)
                : current instanceof Integer ? Integer.valueOf(text)
                : List.of(text.split(","));
        ((ModConfigSpec.ConfigValue<Object>) entry).set(value);
    }

    /**
     * Posts one chat line: "gold [Name] has been acquired" arrives in that named colour, a line
     * starting with "[" arrives uncoloured.
     */
    public static void chat(String line) {
        Component message;
        if (line.startsWith("[")) {
            message = Component.literal(line);
        } else {
            String[] colourAndText = line.split(" ", 2);
            message = Component.literal(colourAndText[1]).withStyle(ChatFormatting.valueOf(colourAndText[0].toUpperCase()));
        }
        NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent(message));
    }

    /**
     * Calls every layer with a fresh GuiGraphics and hands back what they recorded.
     */
    public static GuiGraphics draw(Collection<LayeredDraw.Layer> layers, float partialTick) {
        GuiGraphics graphics = new GuiGraphics();
        for (LayeredDraw.Layer layer : layers) {
            layer.render(graphics, () -> partialTick);
        }
        return graphics;
    }

    public static List<String> texts(GuiGraphics graphics) {
        return graphics.lines.stream().filter(line -> line.startsWith("text "))
                .map(line -> line.substring("text 00000000 ".length())).toList();
    }

    public static void main(String[] args) throws IOException {
        Loaded loaded = load(args);
        System.out.println(loaded.configScreen());

        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) chat(line.trim());
        }

        List<String> drawn = List.of();
        for (int tick = 1; ; tick++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            List<String> texts = texts(draw(loaded.layers().values(), 0));
            if (!texts.equals(drawn)) System.out.println("tick " + tick + ": " + String.join(" | ", texts));
            drawn = texts;
            if (SkillOverlay.displayTicks == 0 && SkillOverlay.transitionTicks == 0 && SkillOverlay.animasyonKuyrugu.isEmpty()) break;
        }
    }
}
