// Stand-in for CustomNPCs' noppes.npcs.gui.utils.SubGuiInterface: a centred panel with text fields, closed on Esc.
package noppes.npcs.gui.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class SubGuiInterface extends GuiScreen {
    public EntityPlayer player;
    public int xSize = 200;
    public int ySize = 222;
    public int guiLeft;
    public int guiTop;
    public boolean closeOnEsc;
    private final Map<Integer, GuiNpcTextField> textFields = new LinkedHashMap<>();

    public SubGuiInterface() {
        player = Minecraft.func_71410_x().field_71439_g;
    }

    @Override
    public void func_73866_w_() {
        guiLeft = (field_73880_f - xSize) / 2;
        guiTop = (field_73881_g - ySize) / 2;
        textFields.clear();
    }

    public void addTextField(GuiNpcTextField field) {
        textFields.put(field.id, field);
    }

    public GuiNpcTextField getTextField(int id) {
        return textFields.get(id);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Draws only a flat rectangle and the text fields, whereas the CustomNPCs panel also draws
        // its background texture, buttons and labels.
        func_73873_v_();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(0.2f, 0.2f, 0.25f, 1);
        GL11.glRectf(guiLeft, guiTop, guiLeft + xSize, guiTop + ySize);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        for (GuiNpcTextField field : textFields.values()) field.func_73795_f();
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int button) {
        for (GuiNpcTextField field : textFields.values()) field.func_73793_a(mouseX, mouseY, button);
    }

    @Override
    public void func_73869_a(char c, int key) {
        if (key == Keyboard.KEY_ESCAPE && closeOnEsc) {
            close();
            return;
        }
        for (GuiNpcTextField field : textFields.values()) field.func_73802_a(c, key);
    }

    public void close() {
        field_73882_e.func_71373_a(null);
        save();
    }

    public void save() {
    }
}
