/*
 * Answers the client's packets on the "leaderboard_main" channel on the server side. The first
 * byte picks the request, and the rest is read in the order the client wrote it. Request 0 opens
 * GUI 0, and request 3 opens GUI 2 at a position read from the packet. Request 2 writes the
 * editor's kind, name and size into the tile at the given position. Any other first byte is
 * ignored.
 */
package com.mivetia.leaderboard.server;

import com.mivetia.leaderboard.BoardKind;
import com.mivetia.leaderboard.Leaderboard;
import com.mivetia.leaderboard.ProxyCommon;
import com.mivetia.leaderboard.TileLeaderboard;
import com.mivetia.leaderboard.client.ContainerPlaceholder;

import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Objects;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Server-side proxy. It answers the requests the client writes on "leaderboard_main"; packet 1
 * (claiming an award) belongs to the game's server.
 */
public final class ServerProxy extends ProxyCommon {
    @Override
    public void networkData(final String channel, final byte[] data, final Player player) {
        if (!Objects.equals(channel, "leaderboard_main")) return;
        final EntityPlayer entityPlayer = (EntityPlayer) player;
        final World world = entityPlayer.field_70170_p;
        // A packet cut short makes a read throw EOFException, which lands in the catch below; in
        // request 2 every read comes before the first setter, so a short packet leaves the tile
        // unchanged.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            switch (in.readByte()) {
                case 0:
                    entityPlayer.openGui(Leaderboard.instance, 0, world, 0, 0, 0);
                    break;
                case 2: {
                    // Layout written by GuiTileLeaderboardEdit.close: kind, x, y, z, name, size.
                    final BoardKind kind = BoardKind.byOrdinalSafe(in.readByte());
                    final int x = in.readInt(), y = in.readInt(), z = in.readInt();
                    final String name = in.readUTF();
                    final int size = in.readInt();
                    final TileLeaderboard tileLeaderboard = (TileLeaderboard) world.func_72796_p(x, y, z);
                    tileLeaderboard.setBoardKind(kind);
                    tileLeaderboard.setLeaderboardType(name);
                    tileLeaderboard.setSize(size);
                    world.func_72845_h(x, y, z);
                    break;
                }
                case 3:
                    // Java evaluates arguments left to right, so the three ints are read as x, y,
                    // z; the tests write this request as 13 bytes, 1 for the request and 4 per
                    // int.
                    entityPlayer.openGui(Leaderboard.instance, 2, world, in.readInt(), in.readInt(), in.readInt());
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return new ContainerPlaceholder();
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }
}
