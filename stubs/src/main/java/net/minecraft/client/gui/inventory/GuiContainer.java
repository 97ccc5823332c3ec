// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.inventory.GuiContainer: a centred screen backed by a container.
package net.minecraft.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public abstract class GuiContainer extends GuiScreen {
    protected static RenderItem field_74196_a = new RenderItem();
    public int field_74194_b = 176;
    public int field_74195_c = 166;
    public int field_74198_m;
    public int field_74197_n;
    public Container field_74193_d;

    public GuiContainer(Container container) {
        field_74193_d = container;
    }

    @Override
    public void func_73866_w_() {
        field_73882_e.field_71439_g.field_71070_bA = field_74193_d;
        field_74198_m = (field_73880_f - field_74194_b) / 2;
        field_74197_n = (field_73881_g - field_74195_c) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Only the darkening and the background layer are drawn, while the game also draws slots,
        // their items, the foreground layer and the hovered item's tooltip.
        func_73873_v_();
        func_74185_a(partialTicks, mouseX, mouseY);
    }

    protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);

    @Override
    public void func_73869_a(char c, int key) {
        // The E key is fixed here, while the game reads the inventory key binding.
        if (key == Keyboard.KEY_ESCAPE || key == Keyboard.KEY_E) field_73882_e.field_71439_g.func_71053_j();
    }

    /**
     * Draws the stack's tooltip lines in a dark box beside x, y.
     */
    protected void func_74184_a(ItemStack stack, int x, int y) {
        List<String> lines = stack.func_82840_a(field_73882_e.field_71439_g, field_73882_e.field_71474_y.field_82882_x);
        int width = 0;
        for (String line : lines) width = Math.max(width, field_73886_k.func_78256_a(line));
        int left = x + 12;
        int top = y - 12;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(0.06f, 0, 0.06f, 0.94f);
        GL11.glRectf(left - 3, top - 3, left + width + 3, top + lines.size() * 10 + 1);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        for (int i = 0; i < lines.size(); i++) field_73886_k.func_78261_a(lines.get(i), left, top + i * 10, 0xFFFFFF);
    }
}
