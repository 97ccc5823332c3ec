/*
 * Runs a client and a server through StandIn. It checks that a placed board reaches both sides and
 * that using the board opens the editor only with the wand in hand. It also checks that closing
 * the editor with Escape carries the typed name, size and kind to the server and back to the
 * client.
 */
package com.mivetia.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mivetia.leaderboard.client.GuiTileLeaderboardEdit;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

import noppes.npcs.gui.utils.SubGuiInterface;

// Jobs 2 to 4: place a board, open the editor with the wand, edit it.
class BoardEditTest {
    @TempDir
    File dir;

    @Test
    void placedBoardFacesThePlacerAndReachesTheClient() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 90");
        // With the final place argument 90, the test expects the value 2 both from the client
        // world here and from the server tile below.
        assertEquals(2, StandIn.mc.field_71441_e.func_72805_g(0, 0, 0));
        assertInstanceOf(TileLeaderboard.class, StandIn.mc.field_71441_e.func_72796_p(0, 0, 0));
        assertEquals(2, StandIn.get(game.serverTile(0, 0, 0), "func_70322_n"));
    }

    @Test
    void onlyTheWandOpensTheEditor() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        game.command("hold empty").command("use 0 0 0");
        assertNull(StandIn.mc.field_71462_r);
        // Item 5 is not the wand, so the use opens nothing, just as with an empty hand.
        game.command("hold 5").command("use 0 0 0");
        assertNull(StandIn.mc.field_71462_r);
        game.command("hold wand").command("use 0 0 0");
        assertInstanceOf(GuiTileLeaderboardEdit.class, StandIn.mc.field_71462_r);
    }

    @Test
    void escSendsTheEditToTheServerAndBackToTheClient() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        game.command("hold wand").command("use 0 0 0");
        final SubGuiInterface editor = (SubGuiInterface) StandIn.mc.field_71462_r;
        editor.getTextField(0).func_73782_a("");
        editor.func_73864_a(editor.guiLeft + 10, editor.guiTop + 10, 0);
        for (final char c : "s1".toCharArray())
            editor.func_73869_a(c, 0);
        editor.func_73864_a(editor.guiLeft + 10, editor.guiTop + 36, 0);
        // Against the board's default size of 5 the assertions expect 53, so the 'x' is dropped
        // and the '3' is appended to what the field held.
        editor.func_73869_a('x', 0);
        editor.func_73869_a('3', 0);
        // The kind picker: Инфо
        editor.func_73864_a(editor.guiLeft + 70, editor.guiTop + 112, 0);
        editor.func_73869_a((char) 27, Keyboard.KEY_ESCAPE);
        // Escape closes the editor, whose close writes packet 2; this step lets the server apply
        // it and the client receive the changed tile.
        game.step();

        assertNull(StandIn.mc.field_71462_r);
        final TileLeaderboard tile = (TileLeaderboard) StandIn.mc.field_71441_e.func_72796_p(0, 0, 0);
        assertEquals("s1", tile.getLeaderboardType());
        assertEquals(53f, tile.getSize());
        assertEquals(BoardKind.ITEM_INFO, tile.getBoardKind());
        assertEquals("s1", StandIn.get(game.serverTile(0, 0, 0), "getLeaderboardType"));
    }
}
