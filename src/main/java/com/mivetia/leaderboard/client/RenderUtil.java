/*
 * Immediate-mode drawing helpers reached through the INSTANCE singleton: textured and flat quads,
 * scaled multi-line text, item icons and item tooltips with a framed background. drawTexture draws
 * with whatever texture is bound, usually set with bindTexture. drawItemTooltip builds coloured
 * lines from an item stack and hands them to drawHoveringText, which sizes and places a box around
 * them and draws its background and border with drawGradientRect. The two colour helpers pack
 * colours differently: pushColor reads RGBA while drawGradientRect reads ARGB.
 */
package com.mivetia.leaderboard.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Immediate-mode GL drawing helpers.
 */
public final class RenderUtil {
    public static final RenderUtil INSTANCE = new RenderUtil();
    /**
     * One RenderItem is shared by every drawItemStack call; its field_77023_b is changed during a
     * call and set back to 0 afterwards.
     */
    private static final RenderItem RENDER_ITEM = new RenderItem();

    private RenderUtil() {
    }

    /**
     * Texture coordinates are the source rectangle divided by the full texture size; for example,
     * textureX 16, textureWidth 32 and fullWidth 256 give u from 0.0625 to 0.1875. The opacity
     * goes into the current colour's alpha and stays set when the method returns.
     */
    public void drawTexture(int x, int y, int width, int height, int textureX, int textureY, int textureWidth, int textureHeight, float opacity, int fullWidth, int fullHeight) {
        GL11.glColor4f(1, 1, 1, opacity);
        float tfw = fullWidth;
        float tfh = fullHeight;

        // Vertices run top-left, bottom-left, bottom-right, top-right, each paired with the
        // matching corner of the source rectangle.
        GL11.glBegin(GL11.GL_QUADS);

        GL11.glTexCoord2f(textureX / tfw, textureY / tfh);
        GL11.glVertex2f(x, y);

        GL11.glTexCoord2f(textureX / tfw, (textureY + textureHeight) / tfh);
        GL11.glVertex2f(x, y + height);

        GL11.glTexCoord2f((textureX + textureWidth) / tfw, (textureY + textureHeight) / tfh);
        GL11.glVertex2f(x + width, y + height);

        GL11.glTexCoord2f((textureX + textureWidth) / tfw, textureY / tfh);
        GL11.glVertex2f(x + width, y);

        GL11.glEnd();
    }

    public void drawText(String text, int x, int y, float size, boolean hCentered, int color, boolean shadow) {
        if (text == null) return;
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        GL11.glPushMatrix();
        // The translate happens before the scale, so x and y are unscaled screen positions while
        // the 10-unit step between lines is scaled; at size 0.5, lines end up 5 units apart.
        // Centring uses each line's own width, halved with integer division.
        GL11.glTranslatef(x, y, 0);
        GL11.glScalef(size, size, size);
        for (String s : text.split("\n")) {
            fr.func_85187_a(s, hCentered ? -fr.func_78256_a(s) / 2 : 0, 0, color, shadow);
            GL11.glTranslatef(0, 10, 0);
        }
        GL11.glPopMatrix();
    }

    /**
     * Works like the boolean form, but WIDTH is added, which makes each line end at x instead of
     * starting or centring there.
     */
    public void drawText(String text, int x, int y, float size, TextOffset hOffset, int color, boolean shadow) {
        if (text == null) return;
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        GL11.glScalef(size, size, size);
        int offset = 0;
        for (String s : text.split("\n")) {
            switch (hOffset) {
                case NO:
                    offset = 0;
                    break;
                case CENTERED:
                    offset = -fr.func_78256_a(s) / 2;
                    break;
                case WIDTH:
                    offset = -fr.func_78256_a(s);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            fr.func_85187_a(s, offset, 0, color, shadow);
            GL11.glTranslatef(0, 10, 0);
        }
        GL11.glPopMatrix();
    }

    public void drawHoveredRect(int x, int y, int width, int height, int color) {
        // Texturing is off so the quad takes a flat colour from pushColor. Afterwards texturing is
        // turned back on, and glColor3f resets the colour to opaque white so later textured draws
        // are not tinted.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBegin(GL11.GL_QUADS);

        pushColor(color);
        GL11.glVertex2f(x, y);
        GL11.glVertex2f(x + width, y);
        GL11.glVertex2f(x + width, y + height);
        GL11.glVertex2f(x, y + height);

        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor3f(1, 1, 1);
    }

    public void drawItemStack(int x, int y, ItemStack itemStack, float size) {
        // All attributes and the matrix are pushed, so the alpha, blend, depth and depth-mask
        // changes below are undone on return. The icon is placed at z 50 and scaled only in x and
        // y.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 50);
        GL11.glScalef(size, size, 1);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(true);
        // field_77023_b is 10 for the two RENDER_ITEM calls and is reset to 0 afterwards, the
        // value the shared instance is left with.
        RENDER_ITEM.field_77023_b = 10.0F;
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        RENDER_ITEM.func_82406_b(font, Minecraft.func_71410_x().func_110434_K(), itemStack, 0, 0);
        RENDER_ITEM.func_94148_a(font, Minecraft.func_71410_x().func_110434_K(), itemStack, 0, 0, null);
        RENDER_ITEM.field_77023_b = 0.0F;
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }

    // Color is packed as RGBA, red in the highest byte
    public void pushColor(int color) {
        // For example, 0xFF000080 gives red 1.0, green 0, blue 0 and alpha 128/255, about 0.5.
        GL11.glColor4f(
                ((color >> 24) & 0xFF) / 255.0F,
                ((color >> 16) & 0xFF) / 255.0F,
                ((color >> 8) & 0xFF) / 255.0F,
                ((color) & 0xFF) / 255.0F);
    }

    public void bindTexture(ResourceLocation texture) {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(texture);
    }

    public void drawItemTooltip(ItemStack itemStack, int x, int y, TextOffset hOffset, TextOffset vOffset, float z) {
        // The returned list is changed in place. The first line gets the section-sign prefix plus
        // the hex digits of func_77953_t().field_77937_e, and every later line gets the gray code.
        List<String> text = itemStack.func_82840_a(Minecraft.func_71410_x().field_71439_g, Minecraft.func_71410_x().field_71474_y.field_82882_x);
        for (int i = 0; i < text.size(); i++) {
            if (i == 0) {
                text.set(i, "\u00A7" + Integer.toHexString(itemStack.func_77953_t().field_77937_e) + text.get(i));
            } else {
                text.set(i, EnumChatFormatting.GRAY + text.get(i));
            }
        }
        drawHoveringText( text, x, y, hOffset, vOffset, z);
    }

    public void drawHoveringText(List<String> lines, int xPos, int yPos, TextOffset hOffset, TextOffset vOffset, float z) {
        // An empty list draws nothing, which also keeps getAsInt from failing on an empty stream.
        if (lines.isEmpty()) {
            return;
        }

        FontRenderer font = Minecraft.func_71410_x().field_71466_p;

        int maxWidth = lines.stream()
                .mapToInt(font::func_78256_a)
                .max()
                .getAsInt();

        // Height is 8 for one line, plus 2 for the gap after the first line and 10 for each
        // further line; three lines give 8 + 2 + 20 = 30.
        int height = 8;
        if (lines.size() > 1) {
            height += 2 + (lines.size() - 1) * 10;
        }

        // Horizontally, NO puts the box 12 to the right of xPos, CENTERED centres it on xPos and
        // WIDTH ends it at xPos. Vertically, NO puts it 4 above yPos, CENTERED centres it and
        // WIDTH puts it 12 below.
        switch (hOffset) {
            case NO:
                xPos += 12;
                break;
            case CENTERED:
                xPos -= maxWidth / 2;
                break;
            case WIDTH:
                xPos -= maxWidth;
                break;
            default:
                throw new IllegalArgumentException();
        }

        switch (vOffset) {
            case NO:
                yPos -= 4 + height;
                break;
            case CENTERED:
                yPos -= height / 2;
                break;
            case WIDTH:
                yPos += 12;
                break;
            default:
                throw new IllegalArgumentException();
        }

        GL11.glEnable(GL11.GL_ALPHA_TEST);

        // ARGB like every drawGradientRect colour; alpha 0xF0 gives a mostly opaque fill.
        int backgroundColor = 0xF0100010;
        // The background strips and fill are drawn in backgroundColor first, then the gradient frame
        // is drawn over them.
        this.drawGradientRect(xPos - 3, yPos - 4, xPos + maxWidth + 3, yPos - 3, backgroundColor, backgroundColor);
        this.drawGradientRect(xPos - 3, yPos + height + 3, xPos + maxWidth + 3, yPos + height + 4, backgroundColor, backgroundColor);
        this.drawGradientRect(xPos - 3, yPos - 3, xPos + maxWidth + 3, yPos + height + 3, backgroundColor, backgroundColor);
        this.drawGradientRect(xPos - 4, yPos - 3, xPos - 3, yPos + height + 3, backgroundColor, backgroundColor);
        this.drawGradientRect(xPos + maxWidth + 3, yPos - 3, xPos + maxWidth + 4, yPos + height + 3, backgroundColor, backgroundColor);
        int borderColorTop = 0x505000FF;
        // Halves each RGB channel and keeps alpha. Masking with 0xFEFEFE first drops each
        // channel's low bit, so the shift cannot carry a bit into the channel below; 0x505000FF
        // becomes 0x5028007F.
        int borderColorBottom = (borderColorTop & 0xFEFEFE) >> 1 | borderColorTop & 0xFF000000;
        // The side borders fade from the top colour to the bottom colour and stop one pixel short
        // at each end, where the top and bottom border rows sit.
        this.drawGradientRect(xPos - 3, yPos - 3 + 1, xPos - 3 + 1, yPos + height + 3 - 1, borderColorTop, borderColorBottom);
        this.drawGradientRect(xPos + maxWidth + 2, yPos - 3 + 1, xPos + maxWidth + 3, yPos + height + 3 - 1, borderColorTop, borderColorBottom);
        this.drawGradientRect(xPos - 3, yPos - 3, xPos + maxWidth + 3, yPos - 3 + 1, borderColorTop, borderColorTop);
        this.drawGradientRect(xPos - 3, yPos + height + 2, xPos + maxWidth + 3, yPos + height + 3, borderColorBottom, borderColorBottom);

        GL11.glEnable(GL11.GL_ALPHA_TEST);
        for (int index = 0; index < lines.size(); index++) {
            font.func_78261_a(lines.get(index), xPos, yPos, -1);

            // The extra 2 after the first line matches the gap counted in height, so the text fits
            // the box drawn above.
            if (index == 0) {
                yPos += 2;
            }

            yPos += 10;
        }
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        // Colours here are ARGB with alpha in the highest byte, unlike pushColor's RGBA.
        float startAlpha = ((startColor >> 24) & 0xFF) / 255.0F;
        float startRed = ((startColor >> 16) & 0xFF) / 255.0F;
        float startGreen = ((startColor >> 8) & 0xFF) / 255.0F;
        float startBlue = ((startColor) & 0xFF) / 255.0F;
        float endAlpha = ((endColor >> 24) & 0xFF) / 255.0F;
        float endRed = ((endColor >> 16) & 0xFF) / 255.0F;
        float endGreen = ((endColor >> 8) & 0xFF) / 255.0F;
        float endBlue = ((endColor) & 0xFF) / 255.0F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // startColor goes with the two top vertices and endColor with the two bottom ones, so
        // GL_SMOOTH blends the fill vertically; equal colours give a flat rectangle.
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(right, top, 0.0);
        tessellator.func_78377_a(left, top, 0.0);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, 0.0);
        tessellator.func_78377_a(right, bottom, 0.0);
        tessellator.func_78381_a();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Used for both axes. For horizontal offsets WIDTH shifts text left by its full width, while
     * in drawHoveringText's vertical offset NO and WIDTH mean above and below.
     */
    public enum TextOffset {
        NO,
        CENTERED,
        WIDTH
    }
}
