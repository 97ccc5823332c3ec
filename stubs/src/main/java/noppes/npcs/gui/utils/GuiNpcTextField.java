// Stand-in for CustomNPCs' noppes.npcs.gui.utils.GuiNpcTextField: a text field with an id, optionally taking digits only.
package noppes.npcs.gui.utils;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

public class GuiNpcTextField extends GuiTextField {
    public final int id;
    public boolean numbersOnly;

    public GuiNpcTextField(int id, GuiScreen parent, FontRenderer fontRenderer, int x, int y, int width, int height, String text) {
        super(fontRenderer, x, y, width, height);
        this.id = id;
        func_73782_a(text);
    }

    @Override
    public boolean func_73802_a(char c, int key) {
        if (numbersOnly && c >= 32 && !Character.isDigit(c)) return false;
        return super.func_73802_a(c, key);
    }

    public int getInteger() {
        return Integer.parseInt(func_73781_b());
    }
}
