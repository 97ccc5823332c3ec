package com.mivetia.leaderboard;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.world.World;

/**
 * Runs the stand-in game as its launcher joins it, one step at a time: the server side in a class
 * loader of its own, the client side (one window for all tests) in the tests' class loader. The
 * client's font records the text it draws.
 */
final class StandIn {
    static final List<String> drawn = new ArrayList<>();
    private static final BlockingQueue<Object[]> toServer = new LinkedBlockingQueue<>();
    private static final BlockingQueue<Object[]> toClient = new LinkedBlockingQueue<>();
    static Minecraft mc;
    final Object server;

    private StandIn(final File world) throws Exception {
        final File mod = new File(Leaderboard.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (mc == null) {
            mc = Minecraft.start("Player", mod, toClient, toServer);
            mc.field_71466_p = new FontRenderer() {
                @Override
                public int func_85187_a(final String text, final int x, final int y, final int color, final boolean shadow) {
                    drawn.add(text);
                    return super.func_85187_a(text, x, y, color, shadow);
                }
            };
        }
        toServer.clear();
        toClient.clear();
        mc.func_71373_a(null);
        mc.field_71441_e = new World(true);
        mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, "Player");
        final List<URL> urls = new ArrayList<>();
        for (final String path : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(path).toURI().toURL());
        final ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        server = loader.loadClass("net.minecraft.server.MinecraftServer")
                .getMethod("start", File.class, File.class, String.class, BlockingQueue.class, BlockingQueue.class)
                .invoke(null, world, mod, "Player", toServer, toClient);
        step();
    }

    static StandIn start(final File world) throws Exception {
        return new StandIn(world);
    }

    /**
     * A command line as the launcher reads it, given to both sides, then the answers delivered.
     */
    StandIn command(final String line) throws Exception {
        toServer.add(new Object[] {"cmd", line});
        toClient.add(new Object[] {"cmd", line});
        return step();
    }

    /**
     * Server ticks and client ticks, twice, so that a request and its answer both arrive.
     */
    StandIn step() throws Exception {
        for (int i = 0; i < 2; i++) {
            server.getClass().getMethod("tick").invoke(server);
            mc.runTick();
        }
        return this;
    }

    /**
     * Draws one frame and returns the text drawn in it.
     */
    List<String> frame() {
        drawn.clear();
        mc.runFrame();
        return new ArrayList<>(drawn);
    }

    /**
     * Pushes a JSON file's text to the client as a packet of the given type.
     */
    StandIn send(final int type, final File dir, final String json) throws Exception {
        final File file = new File(dir, "data" + type + ".json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return command("send " + type + " " + file);
    }

    /**
     * Looks at the board unit u, v of the size 5 board at 0 0 0 placed facing yaw 180.
     */
    StandIn lookAtBoard(final double u, final double v) throws Exception {
        final double x = 0.5 + (u - 256) * 5 / 512, y = (376 - v) * 5 / 512;
        return command("look " + x + " " + y + " 6 " + x + " " + y + " 0");
    }

    /**
     * Reads a field of the server's world, as the server side's classes hold it.
     */
    Object serverTile(final int x, final int y, final int z) throws Exception {
        final Object world = server.getClass().getField("world").get(server);
        return world.getClass().getMethod("func_72796_p", int.class, int.class, int.class).invoke(world, x, y, z);
    }

    static Object get(final Object target, final String getter) throws Exception {
        return target.getClass().getMethod(getter).invoke(target);
    }
}
