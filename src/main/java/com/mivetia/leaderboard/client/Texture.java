/*
 * Wraps one OpenGL 2D texture name: initTexture binds it, sets nearest filtering and clamped
 * wrapping, uploads level-0 pixels, then unbinds.
 */
package com.mivetia.leaderboard.client;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public final class Texture {
    private final int id;

    public Texture() {
        // Requires a current OpenGL context on the calling thread.
        this.id = GL11.glGenTextures();
    }

    public void bind() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.id);
    }

    public void unbind() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    public void initTexture(
            int width,
            int height,
            int internalFormat,
            int format,
            int type,
            ByteBuffer data
    ) {
        this.bind();

        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
        // Only mipmap level 0 is filled, with border 0; a null buffer allocates storage without
        // pixel data.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, data);

        // Binds 0 rather than restoring whatever texture was bound before the call.
        this.unbind();
    }

    public int getId() {
        return this.id;
    }
}
