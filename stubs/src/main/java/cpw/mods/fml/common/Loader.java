// Stand-in for FML's cpw.mods.fml.common.Loader: finds the @Mod class in a mod's jar or folder and loads it for one side.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class Loader {
    public static Object load(File source, Side side) throws Exception {
        Class<?> modClass = findMod(source);
        System.out.println("[" + side.name().toLowerCase() + "] loading mod " + modClass.getName());
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                field.set(null, Class.forName(name, true, modClass.getClassLoader()).getDeclaredConstructor().newInstance());
            }
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
        }
        NetworkMod networkMod = modClass.getAnnotation(NetworkMod.class);
        if (networkMod != null) {
            IPacketHandler handler = networkMod.packetHandler().getDeclaredConstructor().newInstance();
            for (String channel : networkMod.channels()) NetworkRegistry.instance().registerChannel(handler, channel);
        }
        // Only init and post-init are sent, plus server starting on the server side; FML also
        // sends a pre-init event first, which a mod never gets here.
        List<Object> events = new ArrayList<>(List.of(new FMLInitializationEvent(), new FMLPostInitializationEvent()));
        if (side == Side.SERVER) events.add(new FMLServerStartingEvent());
        for (Object event : events) {
            for (Method method : modClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
            }
        }
        return mod;
    }

    private static Class<?> findMod(File source) throws Exception {
        List<String> names = new ArrayList<>();
        if (source.isDirectory()) {
            try (Stream<Path> paths = Files.walk(source.toPath())) {
                paths.forEach(path -> names.add(source.toPath().relativize(path).toString()));
            }
        } else {
            try (JarFile jar = new JarFile(source)) {
                jar.stream().forEach(entry -> names.add(entry.getName()));
            }
        }
        for (String name : names) {
            if (!name.endsWith(".class")) continue;
            Class<?> candidate = Class.forName(name.replace(File.separatorChar, '.').replace('/', '.').replaceAll("\\.class$", ""), false, Loader.class.getClassLoader());
            // The first @Mod class found is the only one loaded, whereas FML loads every mod
            // present.
            if (candidate.isAnnotationPresent(Mod.class)) return candidate;
        }
        throw new IllegalStateException("no @Mod class in " + source);
    }
}
