// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.entity.RenderItem: draws an item stack in a GUI as a coloured square.
package net.minecraft.client.renderer.entity;

import java.awt.Color;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RenderItem {
    /** zLevel */
    public float field_77023_b;

    public RenderItem() {
    }

    /** renderItemAndEffectIntoGUI: a 16x16 square whose colour depends on the item id. */
    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        if (stack == null) return;
        // Golden-ratio steps keep the hues of neighbouring ids far apart.
        int rgb = Color.HSBtoRGB(stack.field_77993_c * 0.618034f % 1f, 0.6f, 0.85f);
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f, 1f);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3f(x, y, field_77023_b);
        GL11.glVertex3f(x, y + 16, field_77023_b);
        GL11.glVertex3f(x + 16, y + 16, field_77023_b);
        GL11.glVertex3f(x + 16, y, field_77023_b);
        GL11.glEnd();
        GL11.glPopAttrib();
    }

    /** renderItemOverlayIntoGUI: the stack size (or text) at the bottom right, white with shadow, over everything. */
    public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {
        if (stack == null) return;
        if (text == null) {
            if (stack.field_77994_a <= 1) return;
            text = String.valueOf(stack.field_77994_a);
        }
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        font.func_78261_a(text, x + 17 - font.func_78256_a(text), y + 9, 0xFFFFFF);
        GL11.glPopAttrib();
    }
}
