// Stand-in for Minecraft 1.6.4's net.minecraft.client.Minecraft: the client side of the stand-in game, with its window, ticks and frames.
package net.minecraft.client;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.network.MemoryConnection;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

public class Minecraft {
    private static Minecraft instance;

    public EntityClientPlayerMP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public int field_71443_c = 1024;
    public int field_71440_d = 768;
    public final GameSettings field_71474_y = new GameSettings();
    public final TextureManager field_71446_o = new TextureManager();
    public FontRenderer field_71466_p = new FontRenderer();
    public final MemoryConnection connection;
    private final NetClientHandler netHandler;
    private Object mod;
    private String screenshot;
    public boolean running = true;

    private Minecraft(String username, MemoryConnection connection) {
        this.connection = connection;
        netHandler = new NetClientHandler(connection);
        field_71441_e = new World(true);
        field_71439_g = new EntityClientPlayerMP(field_71441_e, username);
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Opens the window, then loads the mod for the client side (its renderer needs GL).
     */
    public static Minecraft start(String username, File modSource, BlockingQueue<Object[]> inbox, BlockingQueue<Object[]> outbox) throws Exception {
        Display.setDisplayMode(new DisplayMode(1024, 768));
        Display.setTitle("Minecraft 1.6.4 stand-in");
        Display.setLocation(0, 0);
        Display.create(new PixelFormat().withDepthBits(24));
        instance = new Minecraft(username, new MemoryConnection(inbox, outbox));
        instance.mod = Loader.load(modSource, Side.CLIENT);
        return instance;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public NetClientHandler func_71391_r() {
        return netHandler;
    }

    /**
     * A null screen simply clears the current one, and mouse focus never changes. Minecraft
     * instead shows the main menu when no world is loaded and the death screen for a dead player,
     * and it releases or grabs the mouse as a screen opens or closes.
     */
    public void func_71373_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_73874_b();
            System.out.println("[client] screen closed " + field_71462_r.getClass().getSimpleName());
        }
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
            screen.func_73872_a(this, resolution.func_78326_a(), resolution.func_78328_b());
            System.out.println("[client] screen opened " + screen.getClass().getSimpleName());
        }
    }

    /**
     * The game grabs the mouse here; the stand-in leaves it free for the X server's pointer.
     */
    public void func_71381_h() {
    }

    /**
     * Twenty ticks and about sixty frames a second until quit or the window is closed.
     */
    public void run() {
        long nextTick = System.nanoTime();
        while (running && !Display.isCloseRequested()) {
            while (running && System.nanoTime() >= nextTick) {
                runTick();
                nextTick += 50_000_000L;
            }
            runFrame();
            Display.sync(60);
        }
        Display.destroy();
    }

    public void runTick() {
        Object[] message;
        while ((message = connection.inbox.poll()) != null) handle(message);
        List<ITickHandler> handlers = TickRegistry.handlers.getOrDefault(Side.CLIENT, List.of());
        for (ITickHandler handler : handlers) {
            if (handler.ticks().contains(TickType.CLIENT)) handler.tickStart(EnumSet.of(TickType.CLIENT));
        }
        ScaledResolution resolution = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
        while (Mouse.next()) {
            MouseEvent event = new MouseEvent(Mouse.getEventButton(), Mouse.getEventButtonState(), Mouse.getEventDWheel());
            // Only presses reach the screen, through its click handler; releases and drags never
            // do, whereas GuiScreen's own input handling also passes releases and drags to it.
            if (MinecraftForge.EVENT_BUS.post(event) || field_71462_r == null || !event.buttonstate) continue;
            int x = Mouse.getEventX() * resolution.func_78326_a() / field_71443_c;
            int y = resolution.func_78328_b() - Mouse.getEventY() * resolution.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73864_a(x, y, event.button);
        }
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState() && field_71462_r != null) field_71462_r.func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
        for (ITickHandler handler : handlers) {
            if (handler.ticks().contains(TickType.CLIENT)) handler.tickEnd(EnumSet.of(TickType.CLIENT));
        }
    }

    private void handle(Object[] message) {
        switch ((String) message[0]) {
            case "packet": {
                Packet packet = (Packet) MemoryConnection.read((byte[]) message[1]);
                if (packet instanceof Packet250CustomPayload) {
                    Packet250CustomPayload payload = (Packet250CustomPayload) packet;
                    System.out.println("[client] got " + payload.field_73630_a + " packet " + payload.field_73629_c[0] + " (" + payload.field_73628_b + " bytes)");
                    NetworkRegistry.instance().handlePacket(connection, payload, field_71439_g);
                } else {
                    Packet132TileEntityData data = (Packet132TileEntityData) packet;
                    System.out.println("[client] got tile data at " + data.x + " " + data.y + " " + data.z);
                    TileEntity tileEntity = field_71441_e.func_72796_p(data.x, data.y, data.z);
                    if (tileEntity != null) tileEntity.onDataPacket(connection, data);
                }
                break;
            }
            case "block": {
                int x = (int) message[1], y = (int) message[2], z = (int) message[3], id = (int) message[4], meta = (int) message[5];
                if (field_71441_e.func_72798_a(x, y, z) == id) field_71441_e.func_72921_c(x, y, z, meta, 3);
                else field_71441_e.func_72832_d(x, y, z, id, meta, 3);
                break;
            }
            case "gui":
                field_71439_g.openGui(mod, (int) message[1], field_71441_e, (int) message[2], (int) message[3], (int) message[4]);
                break;
            case "cmd":
                command(((String) message[1]).trim().split("\\s+"));
                break;
            default:
                break;
        }
    }

    private void command(String[] words) {
        switch (words[0]) {
            case "look":
                field_71439_g.field_70165_t = Double.parseDouble(words[1]);
                field_71439_g.field_70163_u = Double.parseDouble(words[2]);
                field_71439_g.field_70161_v = Double.parseDouble(words[3]);
                field_71439_g.lookX = Double.parseDouble(words[4]) - field_71439_g.field_70165_t;
                field_71439_g.lookY = Double.parseDouble(words[5]) - field_71439_g.field_70163_u;
                field_71439_g.lookZ = Double.parseDouble(words[6]) - field_71439_g.field_70161_v;
                break;
            case "hold":
                field_71439_g.field_71071_by.hold(words[1]);
                break;
            case "use": {
                int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]), z = Integer.parseInt(words[3]);
                Block block = Block.field_71973_m[field_71441_e.func_72798_a(x, y, z)];
                if (block != null) block.func_71903_a(field_71441_e, x, y, z, field_71439_g, 0, 0.5f, 0.5f, 0.5f);
                connection.send("use", x, y, z);
                break;
            }
            case "screenshot":
                screenshot = words[1];
                break;
            case "quit":
                running = false;
                break;
            default:
                return;
        }
        System.out.println("[client] did " + String.join(" ", words));
    }

    /**
     * The tile entities in a perspective view from the player's eye, then the overlay and the
     * open screen in the scaled 2D view.
     */
    public void runFrame() {
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClearColor(0.45f, 0.62f, 1f, 1f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        double top = 0.05 * Math.tan(Math.toRadians(35));
        double aspect = field_71443_c / (double) field_71440_d;
        GL11.glFrustum(-top * aspect, top * aspect, -top, top, 0.05, 256);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        lookAlong();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Only tile entities with a renderer bound in ClientRegistry are drawn, always at partial
        // tick 0; Minecraft's world renderer also draws blocks, entities and sky, and interpolates
        // by the frame's partial tick.
        for (TileEntity tileEntity : field_71441_e.tileEntities.values()) {
            TileEntitySpecialRenderer renderer = ClientRegistry.renderers.get(tileEntity.getClass());
            if (renderer != null) renderer.func_76894_a(tileEntity, tileEntity.field_70329_l - field_71439_g.field_70165_t,
                    tileEntity.field_70330_m - field_71439_g.field_70163_u, tileEntity.field_70327_n - field_71439_g.field_70161_v, 0f);
        }

        ScaledResolution resolution = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, resolution.func_78326_a(), resolution.func_78328_b(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        // Only a Post event for HOTBAR is posted, and no hotbar, crosshair or other overlay is
        // drawn; Forge's in-game GUI sends Pre and Post events for each element it draws.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HOTBAR));
        if (field_71462_r != null) {
            int x = Mouse.getX() * resolution.func_78326_a() / field_71443_c;
            int y = resolution.func_78328_b() - Mouse.getY() * resolution.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73863_a(x, y, 0f);
        }
        if (screenshot != null) saveScreenshot();
        Display.update();
    }

    /**
     * Turns the view from the player's eye along their look vector, y up.
     */
    private void lookAlong() {
        double fx = field_71439_g.lookX, fy = field_71439_g.lookY, fz = field_71439_g.lookZ;
        double f = Math.sqrt(fx * fx + fy * fy + fz * fz);
        fx /= f;
        fy /= f;
        fz /= f;
        double s = Math.sqrt(fx * fx + fz * fz);
        double sx = -fz / s, sz = fx / s;
        double ux = -sz * fy, uy = sz * fx - sx * fz, uz = sx * fy;
        FloatBuffer matrix = BufferUtils.createFloatBuffer(16);
        matrix.put(new float[] {(float) sx, (float) ux, (float) -fx, 0, 0, (float) uy, (float) -fy, 0, (float) sz, (float) uz, (float) -fz, 0, 0, 0, 0, 1}).flip();
        GL11.glMultMatrix(matrix);
    }

    private void saveScreenshot() {
        ByteBuffer pixels = BufferUtils.createByteBuffer(field_71443_c * field_71440_d * 4);
        GL11.glReadPixels(0, 0, field_71443_c, field_71440_d, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        BufferedImage image = new BufferedImage(field_71443_c, field_71440_d, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < field_71440_d; y++) {
            for (int x = 0; x < field_71443_c; x++) {
                int i = ((field_71440_d - 1 - y) * field_71443_c + x) * 4;
                image.setRGB(x, y, (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8 | pixels.get(i + 2) & 0xFF);
            }
        }
        try {
            ImageIO.write(image, "png", new File(screenshot));
            System.out.println("[client] screenshot saved to " + screenshot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        screenshot = null;
    }
}
