/*
 * Offscreen render target of a fixed size, with an RGBA color texture and a depth renderbuffer
 * attached. The constructor builds and checks the attachments, then leaves the default framebuffer
 * bound. Callers draw into the target through bind or bindViewport and read the result through the
 * color texture.
 */
package com.mivetia.leaderboard.client;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public final class FrameBuffer
{
    private final int width;
    private final int height;
    private final int id;
    private final int depthBufferId;
    private final Texture colorBufferTexture;

    public FrameBuffer(int width, int height)
    {
        this.width = width;
        this.height = height;
        id = GL30.glGenFramebuffers();
        colorBufferTexture = new Texture();
        // The attach calls below act on whichever framebuffer is currently bound, so this one must
        // be bound first.
        bind();
        colorBufferTexture.initTexture(this.width, this.height, GL11.GL_RGBA, GL11.GL_RGBA, GL11.GL_FLOAT, null);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, colorBufferTexture.getId(), 0);
        depthBufferId = GL30.glGenRenderbuffers();
        GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, depthBufferId);
        GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL11.GL_DEPTH_COMPONENT, this.width, this.height);
        GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER, depthBufferId);
        // An incomplete framebuffer cannot be rendered to, so construction fails instead of
        // returning an unusable object.
        if (GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER) != GL30.GL_FRAMEBUFFER_COMPLETE)
        {
            throw new RuntimeException("Framebuffer incomplete");
        }
        // Restores framebuffer 0 so that later drawing goes to the screen and not into this
        // target.
        unbind();
    }

    public void bind()
    {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, id);
    }

    public void unbind()
    {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    /**
     * Without the viewport change, drawing would keep using the previous viewport size and would
     * not fill this target's width and height.
     */
    public void bindViewport()
    {
        bind();
        GL11.glViewport(0, 0, width, height);
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getId()
    {
        return id;
    }

    public Texture getColorBufferTexture()
    {
        return colorBufferTexture;
    }
}
