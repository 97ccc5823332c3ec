// Stand-in for Minecraft 1.6.4's net.minecraft.client.settings.GameSettings: the player's options.
package net.minecraft.client.settings;

public class GameSettings {
    /** Advanced tooltips (F3+H). */
    public boolean field_82882_x;

    public GameSettings() {
    }
}
