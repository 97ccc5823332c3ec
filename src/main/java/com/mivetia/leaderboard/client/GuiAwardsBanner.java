/*
 * Draws a fading two-line banner at the top centre of the screen, while HandlerLeaderboardInput
 * reports it visible with a positive alpha. The game client, its settings, texture manager and
 * font renderer are all reached by reflection by name. Any reflective failure is printed and skips
 * the rest of that frame's drawing. The banner is three textured quads (left cap, right cap and a
 * stretched middle) cut from one 70×76 texture region. Two centred text lines are drawn over it,
 * with an alpha that follows the banner's.
 */
package com.mivetia.leaderboard.client;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.ForgeSubscribe;

import org.lwjgl.opengl.GL11;

/**
 * Renders a banner notification about unclaimed awards
 * centered at the top of the screen, using the gui_tabs.png texture.
 */
public final class GuiAwardsBanner {

	/**
	 * Holds no state; each call reads visibility and alpha from HandlerLeaderboardInput.
	 */
	public static final GuiAwardsBanner INSTANCE = new GuiAwardsBanner();

	private static final ResourceLocation TEX =
			new ResourceLocation("leaderboard", "gui_tabs.png");

	/**
	 * Texture size in pixels; quad divides pixel coordinates by these, so u=50 becomes
	 * 50/70≈0.714.
	 */
	private static final float TW = 70f;
	private static final float TH = 76f;

	// ----------------------------------------------------------------

	private static Minecraft getMC() {
		// Returns null on any reflective failure, which onRenderOverlay treats as draw nothing.
		try {
			Class<?> mc = Minecraft.class;
			Method m = mc.getMethod("func_71410_x");       // getMinecraft()
			return (Minecraft) m.invoke(null);
		} catch (Exception e) { return null; }
	}

	/**
	 * Failures are printed but not rethrown, so the quads are still drawn with whichever texture
	 * was bound before.
	 */
	private static void bindTex(Minecraft mc) {
		try {
			// func_110434_K = getTextureManager(), func_110577_a = bindTexture
			Object textureManager = mc.getClass().getMethod("func_110434_K").invoke(mc);
			Method bind = textureManager.getClass().getMethod("func_110577_a", ResourceLocation.class);
			bind.invoke(textureManager, TEX);
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Maps the pixel UV rectangle (u0,v0)-(u1,v1) onto screen rectangle x,y,w,h, with corners in
	 * the order top-left, bottom-left, bottom-right, top-right.
	 */
	private static void quad(float x, float y, float w, float h,
							 float u0, float v0, float u1, float v1) {
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(u0/TW, v0/TH); GL11.glVertex2f(x,   y);
		GL11.glTexCoord2f(u0/TW, v1/TH); GL11.glVertex2f(x,   y+h);
		GL11.glTexCoord2f(u1/TW, v1/TH); GL11.glVertex2f(x+w, y+h);
		GL11.glTexCoord2f(u1/TW, v0/TH); GL11.glVertex2f(x+w, y);
		GL11.glEnd();
	}

	// ----------------------------------------------------------------

	@ForgeSubscribe
	public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
		// Filtering to a single element type limits drawing to once per frame, on top of the
		// hotbar.
		if (event.type != RenderGameOverlayEvent.ElementType.HOTBAR) return;
		if (!HandlerLeaderboardInput.isBannerVisible()) return;
		float alpha = HandlerLeaderboardInput.getBannerAlpha();
		if (alpha <= 0) return;
		System.out.println("[BANNER] rendering, alpha=" + alpha);

		try {
			Minecraft mc = getMC();
			if (mc == null) return;

			// Размеры экрана
			GameSettings    gs  = (GameSettings)    mc.getClass().getField("field_71474_y").get(mc);
			int w   = (int) mc.getClass().getField("field_71443_c").get(mc);
			int h   = (int) mc.getClass().getField("field_71440_d").get(mc);
			// GUI coordinates use the scaled width, so centring holds at any GUI scale.
			ScaledResolution sr = new ScaledResolution(gs, w, h);
			int sw = (int) sr.getClass().getMethod("func_78326_a").invoke(sr);

			// Размеры баннера
			int bw   = 240;
			int bh   = 76;
			int capW = 20;
			// With bw=240 and capW=20, midW is 200 and the right cap starts at bx+220.
			int midW = bw - capW * 2;
			// A scaled width of 480 gives bx=120, while screens narrower than 240 give a negative
			// bx.
			int bx   = (sw - bw) / 2;
			int by   = 2;

			GL11.glPushMatrix();
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			// Alpha in the tint fades the whole textured banner.
			GL11.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			bindTex(mc);

			// The left cap uses texture columns 0–20 and the right cap 50–70, while the middle
			// stretches columns 25–45 across 200 pixels.
			quad(bx,              by, capW, bh, 0f,  0f, 20f, 76f);
			quad(bx + capW + midW, by, capW, bh, 50f, 0f, 70f, 76f);
			quad(bx + capW,        by, midW, bh, 25f, 0f, 45f, 76f);

			GL11.glColor4f(1f, 1f, 1f, 1f);

			// Текст через mc.fontRenderer
			FontRenderer fr = (FontRenderer) mc.getClass()
					.getField("field_71466_p").get(mc);
			String line1 = "Неполученные награды!";
			String line2 = "Нажмите [I] чтобы забрать";
			int cx = bx + bw / 2;
			int tw1 = (int) fr.getClass().getMethod("func_78256_a", String.class).invoke(fr, line1);
			int tw2 = (int) fr.getClass().getMethod("func_78256_a", String.class).invoke(fr, line2);
			// Puts the alpha byte in the top 8 bits of an ARGB colour, so alpha 0.5 gives 127<<24,
			// which is 0x7F000000, ORed with each line's RGB.
			int a255 = ((int)(alpha * 255)) << 24;
			// Each line is centred on cx by subtracting half its measured width.
			fr.getClass().getMethod("func_78276_b",
							String.class, int.class, int.class, int.class)
					.invoke(fr, line1, cx - tw1 / 2, by + 22, a255 | 0xFFD700);
			fr.getClass().getMethod("func_78276_b",
							String.class, int.class, int.class, int.class)
					.invoke(fr, line2, cx - tw2 / 2, by + 36, a255 | 0xFFFFFF);

			// Switches blending off again and restores the matrix saved at the start of drawing.
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glPopMatrix();

		} catch (Exception e) { e.printStackTrace(); }
	}
}
