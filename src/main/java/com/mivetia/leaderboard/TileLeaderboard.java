/*
 * Tile entity state for one leaderboard block: a display size, a leaderboard type id, a board kind
 * and a scroll position. Size, type and kind are written to and read from NBT under the same three
 * keys, both for saving and for the description packet. The kind is stored as its ordinal byte and
 * decoded through BoardKind.byOrdinalSafe. The scroll position is kept only in memory and is
 * neither saved nor sent.
 */
package com.mivetia.leaderboard;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;

public final class TileLeaderboard extends TileEntity {
    private float size = 5F;
    private String leaderboardType = "default";
    private int scrollbar = 0;
    private BoardKind boardKind = BoardKind.LEADERBOARD;

    @Override
    public void func_70307_a(final NBTTagCompound nbtTagCompound) {
        super.func_70307_a(nbtTagCompound);
        size = nbtTagCompound.func_74760_g("size");
        leaderboardType = nbtTagCompound.func_74779_i("leaderboardType");
        boardKind = BoardKind.byOrdinalSafe(nbtTagCompound.func_74771_c("boardKind"));
    }

    @Override
    public void func_70310_b(final NBTTagCompound nbtTagCompound) {
        super.func_70310_b(nbtTagCompound);
        nbtTagCompound.func_74776_a("size", size);
        nbtTagCompound.func_74778_a("leaderboardType", leaderboardType);
        // Storing the ordinal ties saved data to BoardKind's declaration order, so reordering the
        // constants changes what old data loads as. A stored byte outside 0..2 loads as
        // LEADERBOARD.
        nbtTagCompound.func_74774_a("boardKind", (byte) this.boardKind.ordinal());
    }

    @Override
    public void onDataPacket(final INetworkManager network, final Packet132TileEntityData packet) {
        final NBTTagCompound data = packet.field_73331_e;
        size = data.func_74760_g("size");
        leaderboardType = data.func_74779_i("leaderboardType");
        boardKind = BoardKind.byOrdinalSafe(data.func_74771_c("boardKind"));
    }

    @Override
    public Packet func_70319_e() {
        final NBTTagCompound nbtTagCompound = new NBTTagCompound();
        nbtTagCompound.func_74776_a("size", size);
        nbtTagCompound.func_74778_a("leaderboardType", leaderboardType);
        nbtTagCompound.func_74774_a("boardKind", (byte) this.boardKind.ordinal());
        // The packet carries this tile's coordinates with the compound built above, whose keys
        // match exactly what onDataPacket reads.
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 0, nbtTagCompound);
    }

    public float getSize() {
        return size;
    }

    public String getLeaderboardType() {
        return leaderboardType;
    }

    public int getScrollbar() {
        return scrollbar;
    }

    public BoardKind getBoardKind() {
        return boardKind;
    }

    public void setSize(final float size) {
        this.size = size;
    }

    public void setLeaderboardType(final String leaderboardType) {
        this.leaderboardType = leaderboardType;
    }

    public void setScrollbar(final int scrollbar) {
        this.scrollbar = scrollbar;
    }

    public void setBoardKind(final BoardKind boardKind) {
        this.boardKind = boardKind;
    }
}
