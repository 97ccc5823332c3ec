// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.ScaledResolution: window size in GUI units at the automatic GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class ScaledResolution {
    private final int width;
    private final int height;
    private final int factor;

    public ScaledResolution(GameSettings settings, int width, int height) {
        // Largest factor that still leaves at least 320x240 GUI units.
        int f = 1;
        while (width / (f + 1) >= 320 && height / (f + 1) >= 240) {
            f++;
        }
        this.factor = f;
        this.width = (width + f - 1) / f;
        this.height = (height + f - 1) / f;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }

    public int func_78325_e() {
        return factor;
    }
}
