// Stand-in for Forge's mod loader (Forge is not available here): finds each mod by its
// META-INF/mods.toml, constructs its @Mod class, registers its event subscribers, fills the
// registries and runs the setup events, as the game does at start.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
    private static final List<String> MOD_IDS = new ArrayList<>();

    private ModLoader() {
    }

    public static boolean loaded() {
        return !MOD_IDS.isEmpty();
    }

    /** Loads every mod on the class path, once, for the given side and game directory. */
    public static synchronized void load(Path gameDir, Dist dist) {
        if (loaded()) {
            return;
        }
        FMLEnvironment.dist = dist;
        FMLPaths.loadAbsolutePaths(gameDir);
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL toml : modFiles(loader)) {
            String modId = modId(toml);
            List<Class<?>> classes = classesBeside(toml, loader);
            IEventBus modBus = new Bus();
            modBuses.add(modBus);
            MOD_IDS.add(modId);
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            try {
                for (Class<?> type : classes) {
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        Class.forName(type.getName(), true, loader).getDeclaredConstructor().newInstance();
                    }
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                            && Arrays.asList(subscriber.value()).contains(dist)) {
                        IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
                        bus.register(Class.forName(type.getName(), true, loader));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct mod " + modId, e);
            } finally {
                FMLJavaModLoadingContext.set(null);
            }
        }
        // Only these four registries get a register event, each posted to every mod's bus in turn,
        // whereas Forge fires one for every registry.
        for (Object registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITIES, ForgeRegistries.CONTAINERS)) {
            modBuses.forEach(bus -> bus.post(new RegistryEvent.Register<>((net.minecraftforge.registries.IForgeRegistry<?>) registry)));
        }
        modBuses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        if (dist == Dist.CLIENT) {
            modBuses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
        }
        List<String> namespaces = new ArrayList<>(MOD_IDS);
        namespaces.add(0, "minecraft");
        Language.m_128107_();
        Language.load(namespaces);
        Out.print("Loaded " + String.join(", ", MOD_IDS) + " for the " + (dist == Dist.CLIENT ? "client" : "dedicated server"));
    }

    private static Set<URL> modFiles(ClassLoader loader) {
        Set<String> seen = new LinkedHashSet<>();
        Set<URL> files = new LinkedHashSet<>();
        try {
            Enumeration<URL> found = loader.getResources("META-INF/mods.toml");
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                if (seen.add(url.toString())) {
                    files.add(url);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    private static String modId(URL toml) {
        try (InputStream in = toml.openStream()) {
            Config config = new TomlParser().parse(in);
            List<Config> mods = config.get("mods");
            // Only the first mods entry is read, so a file that declares several mods yields a
            // single id, whereas Forge loads each entry.
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every class in the class-path folder that holds the mods.toml, loaded but not initialised. */
    private static List<Class<?>> classesBeside(URL toml, ClassLoader loader) {
        try {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
