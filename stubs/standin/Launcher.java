// Stand-in of NeoForge's loader and the game's start: finds the mod by its neoforge.mods.toml, registers its
// @EventBusSubscriber classes and constructs its @Mod class on a mod bus, fires the loading events in the
// host's order, then reads console commands from standard input.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.simibubi.create.AllBlocks;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"");
    private static final List<String> MOD_IDS = new ArrayList<>();

    private Launcher() {}

    public static void main(String[] args) throws IOException {
        List<String> mods = load();
        System.out.println("Loaded " + String.join(", ", mods) + ". One command a line; quit ends.");
        Console console = new Console(new Level());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
            if (!console.execute(line)) break;
    }

    /** Loads the mods once per run and returns their ids. */
    public static synchronized List<String> load() {
        if (!MOD_IDS.isEmpty()) return MOD_IDS;
        // The bus logs through log4j; its simple logger needs no configuration.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // The host's own content exists before any mod loads.
        List.of(Blocks.AIR, Items.AIR, AllBlocks.BLAZE_BURNER).forEach(Objects::requireNonNull);

        List<IEventBus> buses = new ArrayList<>();
        try {
            for (URL toml : Collections.list(Launcher.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                // Only the first modId in each file is taken, and it is found by a regular
                // expression rather than by parsing the TOML, so a file that declares several mods
                // yields one id here, unlike NeoForge.
                Matcher m = MOD_ID.matcher(read(toml));
                if (!m.find()) throw new IllegalStateException("No modId in " + toml);
                String modId = m.group(1);
                // The classes sit in the directory that holds META-INF.
                Path root = Path.of(toml.toURI()).getParent().getParent();
                IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
                construct(modId, classes(root), bus);
                Language.getInstance().load(modId);
                buses.add(bus);
                MOD_IDS.add(modId);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading failed", e);
        }
        if (MOD_IDS.isEmpty()) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");

        // RegisterEvent is posted here for only these five registries, while NeoForge posts one
        // RegisterEvent for every registry.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU,
                Registries.CREATIVE_MODE_TAB))
            post(buses, new RegisterEvent(registry));
        post(buses, new FMLCommonSetupEvent());
        post(buses, new RegisterCapabilitiesEvent());
        post(buses, new EntityRenderersEvent.RegisterRenderers());
        post(buses, new RegisterMenuScreensEvent());
        post(buses, new FMLClientSetupEvent());
        PonderIndex.registerAll();
        return MOD_IDS;
    }

    private static void construct(String modId, List<Class<?>> classes, IEventBus bus) throws ReflectiveOperationException {
        // This host plays the client, and only the mod bus is posted to.
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // Only mod-bus subscribers that list the client dist are registered; NeoForge also
            // registers game-bus subscribers on its game bus, which this stub skips.
            if (sub != null && sub.bus() == EventBusSubscriber.Bus.MOD && Arrays.asList(sub.value()).contains(Dist.CLIENT)
                    && (sub.modid().isEmpty() || sub.modid().equals(modId)))
                bus.register(c);
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            // Only a public constructor taking exactly one IEventBus is used; NeoForge also
            // accepts constructors with ModContainer and Dist parameters.
            if (mod != null && mod.value().equals(modId)) c.getConstructor(IEventBus.class).newInstance(bus);
        }
    }

    private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false,
                    Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void post(List<IEventBus> buses, Event event) {
        for (IEventBus bus : buses) bus.post(event);
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
