// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.texture.TextureManager: loads PNG assets from the class path into GL textures.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {
    private final Map<ResourceLocation, Integer> textures = new HashMap<>();
    private int blank = -1;

    public TextureManager() {
    }

    /** bindTexture: anything missing from the class path (e.g. player skins) gets a plain white texture. */
    public void func_110577_a(ResourceLocation location) {
        // A location missing from the class path gets plain white here, while the game loads
        // through its resource manager and shows its missing-texture pattern instead.
        Integer id = textures.get(location);
        if (id == null) {
            BufferedImage image = load("assets/" + location.func_110624_b() + "/" + location.func_110623_a());
            id = image != null ? upload(image) : blankTexture();
            textures.put(location, id);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    private BufferedImage load(String path) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader != null ? loader.getResourceAsStream(path) : null;
        if (in == null) in = TextureManager.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (InputStream stream = in) {
            return ImageIO.read(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private int blankTexture() {
        if (blank < 0) {
            BufferedImage white = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) white.setRGB(x, y, 0xFFFFFFFF);
            }
            blank = upload(white);
        }
        return blank;
    }

    private static int upload(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
            }
        }
        pixels.flip();
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        return id;
    }
}
