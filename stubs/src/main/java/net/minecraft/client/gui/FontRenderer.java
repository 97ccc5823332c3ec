// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.FontRenderer: draws text with § colour codes, glyphs rendered by java.awt.
package net.minecraft.client.gui;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * Glyphs come from the system sans-serif font through java.awt, one GL texture per character,
 * unlike the game, which draws a bitmap font from its font textures.
 */
public class FontRenderer {
    /** Texels per GUI unit, so scaled-up text stays sharp. */
    private static final int SCALE = 4;
    /** Glyph cell in GUI units: the baseline sits 7 below the text's y, the cell reaches 8 above and 3 below it. */
    private static final int BASELINE = 7;
    private static final int ABOVE = 8;
    private static final int BELOW = 3;
    /** Texels of padding left and right of a glyph's advance, for overhanging strokes. */
    private static final int PAD = 2;
    private static final String CODES = "0123456789abcdef";
    private static final int[] CHAT_COLORS = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };

    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8 * SCALE);
    private final FontRenderContext context = new FontRenderContext(null, true, true);
    /** Advance of each character in GUI units. */
    private final Map<Character, Float> advances = new HashMap<>();
    /** GL texture of each character drawn so far. */
    private final Map<Character, Integer> glyphs = new HashMap<>();

    public FontRenderer() {
    }

    /** getStringWidth */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each § pair is skipped at no width, but the game also widens bold (§l) text by one
            // unit per character, which this stub does not.
            if (c == '\u00a7') {
                i++;
                continue;
            }
            width += advance(c);
        }
        return Math.round(width);
    }

    /** drawString */
    public int func_78276_b(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, false);
    }

    /** drawStringWithShadow */
    public int func_78261_a(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, true);
    }

    /** Returns the x where the text ends. */
    public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
        if (text == null) return x;
        // A zero top byte means opaque, as in the game.
        if ((color & 0xFF000000) == 0) color |= 0xFF000000;
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        if (shadow) draw(text, x + 1, y + 1, color, true);
        float end = draw(text, x, y, color, false);
        GL11.glPopAttrib();
        return Math.round(end);
    }

    private float draw(String text, float x, float y, int color, boolean shadow) {
        int alpha = color >>> 24;
        setColor(color & 0xFFFFFF, alpha, shadow);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                if (++i >= text.length()) break;
                // Only colour codes and §r take effect here; the game also applies the style codes
                // k, l, m, n and o, which this stub ignores.
                char code = Character.toLowerCase(text.charAt(i));
                int index = CODES.indexOf(code);
                if (index >= 0) setColor(CHAT_COLORS[index], alpha, shadow);
                else if (code == 'r') setColor(color & 0xFFFFFF, alpha, shadow);
                continue;
            }
            float advance = advance(c);
            if (c != ' ') {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, glyph(c));
                float left = x - (float) PAD / SCALE;
                float right = x + (float) glyphWidth(c) / SCALE - (float) PAD / SCALE;
                float top = y + BASELINE - ABOVE;
                float bottom = y + BASELINE + BELOW;
                GL11.glBegin(GL11.GL_QUADS);
                GL11.glTexCoord2f(0, 0);
                GL11.glVertex2f(left, top);
                GL11.glTexCoord2f(0, 1);
                GL11.glVertex2f(left, bottom);
                GL11.glTexCoord2f(1, 1);
                GL11.glVertex2f(right, bottom);
                GL11.glTexCoord2f(1, 0);
                GL11.glVertex2f(right, top);
                GL11.glEnd();
            }
            x += advance;
        }
        return x;
    }

    /** A shadow is the same colour at a quarter of the brightness. */
    private static void setColor(int rgb, int alpha, boolean shadow) {
        if (shadow) rgb = (rgb & 0xFCFCFC) >> 2;
        GL11.glColor4f((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f, alpha / 255f);
    }

    private float advance(char c) {
        Float advance = advances.get(c);
        if (advance == null) {
            advance = (float) font.getStringBounds(String.valueOf(c), context).getWidth() / SCALE;
            advances.put(c, advance);
        }
        return advance;
    }

    private int glyphWidth(char c) {
        return (int) Math.ceil(advance(c) * SCALE) + 2 * PAD;
    }

    /** Renders the character white on transparent and uploads it, once. */
    private int glyph(char c) {
        Integer id = glyphs.get(c);
        if (id != null) return id;
        int w = glyphWidth(c);
        int h = (ABOVE + BELOW) * SCALE;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setFont(font);
        g.setColor(java.awt.Color.WHITE);
        g.drawString(String.valueOf(c), PAD, ABOVE * SCALE);
        g.dispose();
        ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels.put((byte) 255).put((byte) 255).put((byte) 255).put((byte) (image.getRGB(x, y) >>> 24));
            }
        }
        pixels.flip();
        id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        // Mipmaps keep text smooth when drawn smaller than the texels.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_GENERATE_MIPMAP, GL11.GL_TRUE);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        glyphs.put(c, id);
        return id;
    }
}
