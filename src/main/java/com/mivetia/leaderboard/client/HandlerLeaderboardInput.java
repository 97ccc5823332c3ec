package com.mivetia.leaderboard.client;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.event.ForgeSubscribe;

/**
 * Input state is static, so all instances share it. Each client tick starts with scroll and click
 * cleared, so readers see only events from the current tick.
 */
public final class HandlerLeaderboardInput implements ITickHandler
{

    public static final HandlerLeaderboardInput INSTANCE = new HandlerLeaderboardInput();

    private static int mouseScroll;
    private static boolean lmbPress;
    private static boolean mouseOnScreen;

    public int getMouseScroll()
    {
        return mouseScroll;
    }

    public boolean getLmbPress()
    {
        return lmbPress;
    }

    public void setMouseOnScreen(boolean onScreen)
    {
        mouseOnScreen = onScreen;
    }

    @ForgeSubscribe
    public void mouseEvent(MouseEvent ev)
    {
        // Wheel events are cancelled only while setMouseOnScreen(true) was called this tick;
        // tickEnd clears the flag, so a screen must set it every tick.
        if (ev.dwheel != 0) {
            if (mouseOnScreen) {
                ev.setCanceled(true);
            }
            // The last wheel event in a tick wins; deltas are not summed.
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
    }

    @Override
    public EnumSet<TickType> ticks()
    {
        return EnumSet.of(TickType.CLIENT);
    }

    @Override
    public String getLabel()
    {
        return "leaderboards";
    }
}
