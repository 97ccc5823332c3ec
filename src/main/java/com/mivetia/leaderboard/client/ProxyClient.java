/*
 * Client-side proxy that wires up leaderboard rendering and input at startup, turns packets on one
 * channel into client-side data, and builds the client screens for GUI ids. Each accepted packet
 * is a type byte, a four-byte length and that many UTF-8 JSON bytes. networkData parses the JSON
 * with the shared gson and either stores the result in one of RenderBlockLeaderboard.INSTANCE's
 * tables or passes award lists to an open awards screen or the banner. getClientGuiElement later
 * reads the schedule table filled by type 6 packets to build the schedule screen.
 */
package com.mivetia.leaderboard.client;

import com.mivetia.leaderboard.ItemInfoData;
import com.mivetia.leaderboard.ItemStackAdapter;
import com.mivetia.leaderboard.LeaderboardDisplayData;
import com.mivetia.leaderboard.ProxyCommon;
import com.mivetia.leaderboard.TileLeaderboard;
import com.mivetia.leaderboard.UnlockScheduleData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public final class ProxyClient extends ProxyCommon {
    /**
     * Shared by every packet type in networkData and built once, so the ItemStack adapter is in
     * place before any JSON carrying item stacks is read.
     */
    private final Gson gson;

    public ProxyClient() {
        // ItemStackAdapter handles ItemStack values anywhere in the parsed data; pretty printing
        // only affects JSON this Gson writes, not what it reads.
        gson = new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).setPrettyPrinting().create();
    }

    // Looks up the client instance reflectively; returns null if unavailable
    private static Minecraft getMC() {
        try {
            try {
                // func_71410_x is called statically with a null receiver. A missing method lands
                // in the inner catch, and any other failure, such as a failed cast or an exception
                // thrown by the call, lands in the outer one, so both end at the null return.
                return (Minecraft) Minecraft.class.getMethod("func_71410_x").invoke(null);
            } catch (NoSuchMethodException e) {
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void postInit() {
        // HandlerLeaderboardInput.INSTANCE is registered both on the Forge event bus and as a
        // client-side tick handler, so it receives both kinds of callback.
        ClientRegistry.bindTileEntitySpecialRenderer(TileLeaderboard.class, RenderBlockLeaderboard.INSTANCE);
        MinecraftForge.EVENT_BUS.register(HandlerLeaderboardInput.INSTANCE);
        TickRegistry.registerTickHandler(HandlerLeaderboardInput.INSTANCE, Side.CLIENT);
        MinecraftForge.EVENT_BUS.register(GuiAwardsBanner.INSTANCE);
    }

    @Override
    public void networkData(String channel, byte[] data, Player player) {
        // Packets on any other channel are ignored.
        if (!Objects.equals(channel, "leaderboard_main")) return;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            // Each case reads a big-endian int length and then exactly that many bytes. A
            // truncated packet makes readFully throw EOFException, which the outer catch prints.
            // Tags 0, 5 and 6 carry display, item info and unlock schedule data, and 1 and 4 carry
            // award lists; any other tag matches no case, and the packet is dropped.
            switch (in.readByte()) {
                case 0:
                    byte[] jsonBytes0 = new byte[in.readInt()];
                    in.readFully(jsonBytes0);
                    try (InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(jsonBytes0), StandardCharsets.UTF_8)) {
                        LeaderboardDisplayData displayData = gson.fromJson(reader, LeaderboardDisplayData.class);
                        // Stored in the renderer's table under the id inside the JSON, so data
                        // sent again for the same id lands on the same key.
                        RenderBlockLeaderboard.INSTANCE.getLeaderboardData().put(displayData.getId(), displayData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    byte[] jsonBytes5 = new byte[in.readInt()];
                    in.readFully(jsonBytes5);
                    try (InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(jsonBytes5), StandardCharsets.UTF_8)) {
                        ItemInfoData itemInfoData = gson.fromJson(reader, ItemInfoData.class);
                        // gson.fromJson yields null for empty JSON input, and that result is
                        // skipped here instead of being stored.
                        if (itemInfoData != null) {
                            RenderBlockLeaderboard.INSTANCE.getItemInfoData().put(itemInfoData.getId(), itemInfoData);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    byte[] jsonBytes6 = new byte[in.readInt()];
                    in.readFully(jsonBytes6);
                    try (InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(jsonBytes6), StandardCharsets.UTF_8)) {
                        UnlockScheduleData unlockScheduleData = gson.fromJson(reader, UnlockScheduleData.class);
                        if (unlockScheduleData != null) {
                            // Keyed by the schedule's id. getClientGuiElement looks these entries
                            // up by a tile's leaderboard type, so the two values must match for
                            // the schedule screen to open.
                            RenderBlockLeaderboard.INSTANCE.getUnlockScheduleData().put(unlockScheduleData.getId(), unlockScheduleData);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Tags 1 and 4 share one handler and parse the same Awards shape.
                case 1:
                case 4:
                    byte[] jsonBytes1 = new byte[in.readInt()];
                    in.readFully(jsonBytes1);
                    try (InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(jsonBytes1), StandardCharsets.UTF_8)) {
                        Awards awards = gson.fromJson(reader, Awards.class);
                        // Awards with a null list are dropped; an empty one (the last award
                        // claimed) still reaches an open awards screen.
                        if (awards != null && awards.getAwards() != null) {
                            Minecraft mc = getMC();
                            GuiScreen currentScreen = null;
                            try {
                                if (mc != null) {
                                    // Any reflection failure leaves currentScreen null, which
                                    // shows the banner.
                                    currentScreen = (GuiScreen) mc.getClass().getField("field_71462_r").get(mc);
                                }
                            } catch (Exception e) {
                            }
                            // An open GuiLeaderboardAwards screen shows the awards. Otherwise the
                            // awards banner tells the player about them; I asks for them again.
                            if (currentScreen instanceof GuiLeaderboardAwards) {
                                ((GuiLeaderboardAwards) currentScreen).setDisplayData(awards);
                            } else if (!awards.getAwards().isEmpty()) {
                                HandlerLeaderboardInput.showBanner();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Every id, known or not, returns a new ContainerPlaceholder; the coordinates are not
        // used.
        return new ContainerPlaceholder();
    }

    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Id 0 opens the awards screen that networkData updates while it is open; id 1 passes the
        // block coordinates to the edit screen.
        if (id == 0) {
            return new GuiLeaderboardAwards();
        }
        else if (id == 1) {
            return new GuiTileLeaderboardEdit(x, y, z);
        }
        else if (id == 2) {
            // Id 2 needs a TileLeaderboard at x, y, z and schedule data already received for its
            // leaderboard type from a tag 6 packet. If either is missing, null is returned, as it
            // is for any id other than 0, 1 or 2.
            TileEntity tileEntity = world.func_72796_p(x, y, z);
            if (tileEntity instanceof TileLeaderboard) {
                UnlockScheduleData data = RenderBlockLeaderboard.INSTANCE.getUnlockScheduleData().get(((TileLeaderboard) tileEntity).getLeaderboardType());
                if (data != null) {
                    return new GuiScheduleInfo(data);
                }
            }
            return null;
        }
        else {
            return null;
        }
    }

}
