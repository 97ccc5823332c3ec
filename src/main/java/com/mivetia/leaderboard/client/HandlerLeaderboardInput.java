package com.mivetia.leaderboard.client;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.event.ForgeSubscribe;

import org.lwjgl.input.Keyboard;

public final class HandlerLeaderboardInput implements ITickHandler
{

    public static final HandlerLeaderboardInput INSTANCE = new HandlerLeaderboardInput();

    /**
     * Static fields, so every instance reads and writes the same input state.
     */
    private static int mouseScroll;
    private static boolean lmbPress;
    private static boolean mouseOnScreen;

    /**
     * The awards banner fades in over BANNER_FADE_TICKS client ticks after it is shown.
     */
    private static final int BANNER_FADE_TICKS = 10;
    private static boolean bannerVisible;
    private static int bannerTicks;

    public static void showBanner()
    {
        bannerVisible = true;
        bannerTicks = 0;
    }

    public static boolean isBannerVisible()
    {
        return bannerVisible;
    }

    /**
     * For example, 5 ticks give 0.5, and 10 or more ticks give 1.
     */
    public static float getBannerAlpha()
    {
        return Math.min(1f, bannerTicks / (float) BANNER_FADE_TICKS);
    }

    public int getMouseScroll()
    {
        return mouseScroll;
    }

    public boolean getLmbPress()
    {
        return lmbPress;
    }

    /**
     * tickEnd clears this flag, so it lasts only until the end of the current tick.
     */
    public void setMouseOnScreen(boolean onScreen)
    {
        mouseOnScreen = onScreen;
    }

    @ForgeSubscribe
    public void mouseEvent(MouseEvent ev)
    {
        if (ev.dwheel != 0) {
            if (mouseOnScreen) {
                // The wheel event is cancelled only while a screen has claimed the mouse, so that
                // the game does not also act on the scroll.
                ev.setCanceled(true);
            }
            // The last wheel event before the next tickStart wins. Deltas are not added together.
            mouseScroll = ev.dwheel;
        }
        if (ev.buttonstate && ev.button == 0) {
            lmbPress = true;
        }
    }

    @Override
    public void tickStart(EnumSet<TickType> type, Object... tickData)
    {
        mouseScroll = 0;
        lmbPress = false;
    }

    @Override
    public void tickEnd(EnumSet<TickType> type, Object... tickData)
    {
        mouseOnScreen = false;
        if (!bannerVisible) {
            return;
        }
        // The count keeps growing after the fade ends, and getBannerAlpha clamps the result to 1.
        bannerTicks++;
        // I asks for the awards as the board's button does (packet 0) and hides the banner.
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r == null && Keyboard.isKeyDown(Keyboard.KEY_I)) {
            bannerVisible = false;
            mc.func_71391_r().func_72552_c(new Packet250CustomPayload("leaderboard_main", new byte[]{0}));
        }
    }

    @Override
    public EnumSet<TickType> ticks()
    {
        // Both tick methods run on client ticks only.
        return EnumSet.of(TickType.CLIENT);
    }

    @Override
    public String getLabel()
    {
        return "leaderboards";
    }
}
