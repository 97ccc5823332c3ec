/*
 * Drives the mod through StandIn, which runs the server side in a class loader of its own and the
 * client in the test's loader, so each side has its own copies of the registries and mod classes.
 * Client-side checks use those classes directly. Server-side checks find the server copies by name
 * and call them by reflection, because the compiled types do not match objects from the other
 * loader. The restart test quits one game and starts another on the same folder to read back what
 * was saved.
 */
package com.mivetia.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivetia.leaderboard.client.GuiAwardsBanner;
import com.mivetia.leaderboard.client.HandlerLeaderboardInput;
import com.mivetia.leaderboard.client.ProxyClient;
import com.mivetia.leaderboard.client.RenderBlockLeaderboard;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.EventBus;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import noppes.npcs.gui.utils.SubGuiInterface;

// Jobs 1, 5 and 6: the mod loads on both sides, the editor's time calculator, boards saved across a restart.
class StartAndSaveTest {
    /**
     * JUnit makes a new empty folder for each test method, used as the world folder, so one test's
     * saved boards never reach another.
     */
    @TempDir
    File dir;

    @Test
    void bothSidesLoadTheMod() throws Exception {
        final StandIn game = StandIn.start(dir);
        assertEquals(1800, GameRegistry.blocks.get("block_leaderboard").field_71990_ca);
        final NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74778_a("id", "tile_leaderboard");
        // Building a tile entity from NBT whose id is the registered name shows that the tile
        // class was registered under that name.
        assertTrue(TileEntity.func_70317_c(nbt) instanceof TileLeaderboard);
        assertTrue(NetworkRegistry.instance().getGuiHandler(Leaderboard.instance) instanceof ProxyClient);
        assertSame(RenderBlockLeaderboard.INSTANCE, ClientRegistry.renderers.get(TileLeaderboard.class));
        // The input handler hears the click on the event bus and forgets it at the next client tick.
        MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true, 0));
        assertTrue(HandlerLeaderboardInput.INSTANCE.getLmbPress());
        game.step();
        assertFalse(HandlerLeaderboardInput.INSTANCE.getLmbPress());
        // The bus keeps its listeners in a private list; the test reads each entry as an array
        // whose first element is the registered object and looks for the banner there.
        final Field listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertTrue(((List<?>) listeners.get(MinecraftForge.EVENT_BUS)).stream().anyMatch(l -> ((Object[]) l)[0] == GuiAwardsBanner.INSTANCE));

        final ClassLoader server = game.server.getClass().getClassLoader();
        // Loading Leaderboard by name in the server's loader gives the server's copy, whose proxy
        // field was filled from the server-side class name.
        final Object proxy = server.loadClass(Leaderboard.class.getName()).getField("proxy").get(null);
        assertEquals("com.mivetia.leaderboard.server.ServerProxy", proxy.getClass().getName());
        final Object block = ((Map<?, ?>) server.loadClass(GameRegistry.class.getName()).getField("blocks").get(null)).get("block_leaderboard");
        assertEquals(1800, block.getClass().getField("field_71990_ca").get(block));
    }

    @Test
    void calculatorShowsTheSecondsAndCountsBadTextAsZero() throws Exception {
        // Using the placed board with the wand held should leave the editor open as the client's
        // current screen.
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180").command("hold wand").command("use 0 0 0");
        final SubGuiInterface editor = (SubGuiInterface) StandIn.mc.field_71462_r;
        final String[][] texts = {{"1", "2", "3", "4"}, {"", "abc", "99999999999999999999", " 4 "}};
        // Fields 2 to 5 add up as days, hours, minutes and seconds: 1×86400 + 2×3600 + 3×60 + 4 =
        // 93784.
        for (int i = 0; i < 4; i++)
            editor.getTextField(2 + i).func_73782_a(texts[0][i]);
        assertTrue(game.frame().contains("= 93784 сек"));
        // Empty, non-numeric and too-long text each count as 0, and the padded " 4 " still reads
        // as 4, so the sum is 4.
        for (int i = 0; i < 4; i++)
            editor.getTextField(2 + i).func_73782_a(texts[1][i]);
        assertTrue(game.frame().contains("= 4 сек"));
    }

    @Test
    void boardsKeepSizeNameAndKindButNotScrollAcrossARestart() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        Object tile = game.serverTile(0, 0, 0);
        final Class<?> kind = tile.getClass().getClassLoader().loadClass(BoardKind.class.getName());
        // The kind is taken from the server's copy of BoardKind, because a constant from the
        // test's loader would not match the setter's parameter type; the check after the restart
        // shows that constant 2 is UNLOCK_SCHEDULE.
        tile.getClass().getMethod("setBoardKind", kind).invoke(tile, kind.getEnumConstants()[2]);
        tile.getClass().getMethod("setLeaderboardType", String.class).invoke(tile, "StartAndSaveTest_s");
        tile.getClass().getMethod("setSize", float.class).invoke(tile, 7f);
        tile.getClass().getMethod("setScrollbar", int.class).invoke(tile, 40);
        game.command("quit");

        tile = StandIn.start(dir).serverTile(0, 0, 0);
        assertEquals(7f, StandIn.get(tile, "getSize"));
        assertEquals("StartAndSaveTest_s", StandIn.get(tile, "getLeaderboardType"));
        assertEquals("UNLOCK_SCHEDULE", StandIn.get(tile, "getBoardKind").toString());
        // The scroll position is not kept: 40 before the restart reads back as 0.
        assertEquals(0, StandIn.get(tile, "getScrollbar"));
    }

    @Test
    void unknownSavedKindReadsAsLeaderboard() {
        for (final byte saved : new byte[] {3, -1}) {
            final NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74774_a("boardKind", saved);
            final TileLeaderboard tile = new TileLeaderboard();
            // The tile starts with a non-default kind, so the assertion shows that the read
            // replaced it rather than leaving a default in place.
            tile.setBoardKind(BoardKind.ITEM_INFO);
            tile.func_70307_a(nbt);
            assertEquals(BoardKind.LEADERBOARD, tile.getBoardKind());
        }
    }
}
