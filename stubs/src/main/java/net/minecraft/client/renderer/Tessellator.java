// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.Tessellator: collects coloured quad vertices and draws them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    // Each vertex: x, y, z, r, g, b, a, hasColor (1 or 0)
    private final List<double[]> vertices = new ArrayList<>();
    private float r, g, b, a;
    private boolean hasColor;

    private Tessellator() {
    }

    /** Starts a batch of quads. */
    public void func_78382_b() {
        vertices.clear();
        hasColor = false;
    }

    /** Colour for the vertices added after this. */
    public void func_78369_a(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        hasColor = true;
    }

    public void func_78377_a(double x, double y, double z) {
        vertices.add(new double[] {x, y, z, r, g, b, a, hasColor ? 1 : 0});
    }

    /** Draws the batch; vertices without a colour use the current GL colour. */
    public int func_78381_a() {
        int count = vertices.size();
        GL11.glBegin(GL11.GL_QUADS);
        for (double[] v : vertices) {
            if (v[7] != 0) GL11.glColor4f((float) v[3], (float) v[4], (float) v[5], (float) v[6]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        vertices.clear();
        return count;
    }
}
