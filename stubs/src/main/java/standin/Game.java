// Stand-in for the game's launcher: starts the stand-in game's dedicated-server side and client side, each in its own class loader, and reads commands on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Usage: Game WORLD_FOLDER MOD_JAR [JAR ...] (the libraries the game gives: gson, kotlin-stdlib,
 * lwjgl). The player's name is the system property "player" (default "Player").
 */
public class Game {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String username = System.getProperty("player", "Player");
        File world = new File(args[0]);
        File mod = new File(args[1]);
        List<URL> urls = new ArrayList<>();
        urls.add(Game.class.getProtectionDomain().getCodeSource().getLocation());
        for (int i = 1; i < args.length; i++) urls.add(new File(args[i]).toURI().toURL());
        BlockingQueue<Object[]> toServer = new LinkedBlockingQueue<>();
        BlockingQueue<Object[]> toClient = new LinkedBlockingQueue<>();

        ClassLoader serverLoader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Object server = serverLoader.loadClass("net.minecraft.server.MinecraftServer")
                .getMethod("start", File.class, File.class, String.class, BlockingQueue.class, BlockingQueue.class)
                .invoke(null, world, mod, username, toServer, toClient);
        Thread serverThread = new Thread(() -> call(server, "run"), "server");
        serverThread.setContextClassLoader(serverLoader);
        serverThread.start();

        Thread commands = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isBlank()) continue;
                    System.out.println("> " + line);
                    toServer.add(new Object[] {"cmd", line});
                    toClient.add(new Object[] {"cmd", line});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "commands");
        commands.setDaemon(true);
        commands.start();

        ClassLoader clientLoader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        Thread.currentThread().setContextClassLoader(clientLoader);
        Object client = clientLoader.loadClass("net.minecraft.client.Minecraft")
                .getMethod("start", String.class, File.class, BlockingQueue.class, BlockingQueue.class)
                .invoke(null, username, mod, toClient, toServer);
        call(client, "run");
        // A closed window quits the game too; the server saves the world before it stops.
        toServer.add(new Object[] {"cmd", "quit"});
        serverThread.join();
        System.exit(0);
    }

    private static void call(Object side, String method) {
        try {
            side.getClass().getMethod(method).invoke(side);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
