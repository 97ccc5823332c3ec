// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.GuiScreen: a screen drawn over the world, given clicks and keys.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiScreen {
    public Minecraft field_73882_e;
    public FontRenderer field_73886_k;
    /** width and height in scaled units */
    public int field_73880_f;
    public int field_73881_g;

    public void func_73872_a(Minecraft mc, int width, int height) {
        field_73882_e = mc;
        field_73886_k = mc.field_71466_p;
        field_73880_f = width;
        field_73881_g = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_73864_a(int mouseX, int mouseY, int button) {
    }

    public void func_73869_a(char c, int key) {
        if (key == Keyboard.KEY_ESCAPE) {
            field_73882_e.func_71373_a(null);
            field_73882_e.func_71381_h();
        }
    }

    public void func_73874_b() {
    }

    /**
     * Darkens the world behind the screen.
     */
    public void func_73873_v_() {
        // The game draws a dark vertical gradient here, or a dirt background when there is no
        // world; this always fills one flat colour.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(0.06f, 0.06f, 0.06f, 0.78f);
        GL11.glRectf(0, 0, field_73880_f, field_73881_g);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
}
