// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.OpenGlHelper: texture unit switching.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL13;

public class OpenGlHelper {
    /** Default texture unit. */
    public static int field_77478_a = GL13.GL_TEXTURE0;
    /** Lightmap texture unit. */
    public static int field_77476_b = GL13.GL_TEXTURE1;

    public static void func_77473_a(int unit) {
        GL13.glActiveTexture(unit);
    }
}
