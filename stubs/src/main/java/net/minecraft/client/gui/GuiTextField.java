// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.GuiTextField: a one-line text box.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiTextField {
    private final FontRenderer fontRenderer;
    public int x;
    public int y;
    public int width;
    public int height;
    private String text = "";
    private boolean focused;

    public GuiTextField(FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String func_73781_b() {
        return text;
    }

    public void func_73782_a(String text) {
        this.text = text;
    }

    public boolean func_73806_l() {
        return focused;
    }

    /**
     * Backspace deletes the last character; any other printable character is appended.
     */
    public boolean func_73802_a(char c, int key) {
        if (!focused) return false;
        if (key == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        // Text is only appended at the end with no length limit, while the game's box keeps a
        // cursor and a selection and caps text at 32 characters by default.
        if (c < 32 || c == 127 || c == '\u00a7') return false;
        text += c;
        return true;
    }

    public void func_73793_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void func_73795_f() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(0.63f, 0.63f, 0.63f, 1);
        GL11.glRectf(x - 1, y - 1, x + width + 1, y + height + 1);
        GL11.glColor4f(0, 0, 0, 1);
        GL11.glRectf(x, y, x + width, y + height);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        fontRenderer.func_78261_a(text + (focused ? "_" : ""), x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
