/*
 * Checks the ITEM_INFO and UNLOCK_SCHEDULE boards and the schedule screen on a live client. Data
 * arrives as packets 5 and 6 and reaches the board whose leaderboard type equals its id. The
 * strings drawn in a frame are compared in order. A click is faked by looking at a board point and
 * posting a left-button MouseEvent.
 */
package com.mivetia.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivetia.leaderboard.client.GuiScheduleInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import noppes.npcs.gui.utils.SubGuiInterface;

// Jobs 10 to 12: item info board, unlock schedule board, schedule screen; and job 4's list of known boards.
class InfoScheduleTest {
    @TempDir
    File dir;

    private static String schedule(final String id, final String title) {
        // The first entry has labels and an ISO instant for unlockAt; the second has neither,
        // which drives the board's "?" and empty cells.
        return "{\"id\":\"" + id + "\",\"boardName\":\"" + title + "\",\"entries\":[{\"name\":\"Gold_Mine &aopen\",\"labels\":[\"a\",\"b\"],"
                + "\"unlockAt\":\"2026-12-20T18:30:00Z\"},{\"name\":\"x\",\"labels\":[]}]}";
    }

    private static void board(final int x, final int y, final int z, final BoardKind kind, final String name) {
        // Sets only the client's tile, which is all the board needs to pick its data.
        final TileLeaderboard tile = (TileLeaderboard) StandIn.mc.field_71441_e.func_72796_p(x, y, z);
        tile.setBoardKind(kind);
        tile.setLeaderboardType(name);
    }

    private static List<String> from(final List<String> drawn, final String first, final int count) {
        // If first was never drawn, indexOf gives -1 and subList throws, so the test fails loudly
        // rather than comparing a wrong slice.
        final int i = drawn.indexOf(first);
        return drawn.subList(i, i + count);
    }

    @Test
    void itemInfoBoardDrawsItsDataAndItsButtonOpensTheSchedule() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        board(0, 0, 0, BoardKind.ITEM_INFO, "InfoScheduleTest_i");
        game.send(5, dir, "{\"id\":\"InfoScheduleTest_i\",\"boardName\":\"InfoScheduleTest items\",\"entries\":["
                + "{\"name\":\"Sword\",\"icon\":null,\"stats\":[{\"label\":\"Урон\",\"value\":\"7\"},{\"label\":\"Цена\",\"value\":\"100\"}]},"
                + "{\"name\":\"Axe\",\"stats\":[{\"label\":\"Вес\",\"value\":\"3\"},{\"label\":\"Урон\",\"value\":\"9\"}]}]}");
        game.send(6, dir, schedule("InfoScheduleTest_i", "InfoScheduleTest when"));
        // Just left of the button: the click sends nothing.
        game.lookAtBoard(305, 68);
        MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true, 0));
        // The header row is the union of the entries' labels in first-seen order: Sword gives Урон
        // and Цена, Axe adds Вес, and Урон appears once.
        assertEquals(List.of("InfoScheduleTest items", "Информация", "Предмет", "Название", "Урон", "Цена", "Вес", "Sword", "7", "100", "Axe", "3", "9"),
                from(game.frame(), "InfoScheduleTest items", 13));
        game.step();
        // The click just left of the button opens no screen, while the look at 376 below lands on
        // the button.
        assertNull(StandIn.mc.field_71462_r);

        game.lookAtBoard(376, 68);
        MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true, 0));
        game.frame();
        game.step();
        assertInstanceOf(GuiScheduleInfo.class, StandIn.mc.field_71462_r);
    }

    @Test
    void scheduleBoardDrawsNamesDatesTimesAndLabels() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        board(0, 0, 0, BoardKind.UNLOCK_SCHEDULE, "InfoScheduleTest_u");
        game.send(6, dir, schedule("InfoScheduleTest_u", "InfoScheduleTest board"));
        final Date at = Date.from(Instant.parse("2026-12-20T18:30:00Z"));
        // The name is drawn with underscores as spaces and & as §, the expected date and time are
        // formatted in the JVM's default zone, the labels are joined by a space, and the entry
        // without a time shows "?" twice and an empty string.
        assertEquals(List.of("InfoScheduleTest board", "Название", "Дата", "Время", "Описание", "Gold Mine §aopen",
                new SimpleDateFormat("yyyy.MM.dd").format(at), new SimpleDateFormat("HH:mm").format(at), "a b", "x", "?", "?", ""),
                from(game.frame(), "InfoScheduleTest board", 13));
    }

    private static void requestSchedule(final StandIn game, final int x, final int y, final int z) throws Exception {
        // Request 3 and then three big-endian ints, the byte order DataInputStream.readInt expects
        // on the server.
        final byte[] data = ByteBuffer.allocate(13).put((byte) 3).putInt(x).putInt(y).putInt(z).array();
        StandIn.mc.func_71391_r().func_72552_c(new Packet250CustomPayload("leaderboard_main", data));
        game.step();
    }

    @Test
    void scheduleScreenShowsTheScheduleOfTheBoardThereAndNeedsData() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180").command("place block_leaderboard 2 1 3 180");
        board(0, 0, 0, BoardKind.LEADERBOARD, "InfoScheduleTest_g0");
        board(2, 1, 3, BoardKind.LEADERBOARD, "InfoScheduleTest_g3");
        game.send(6, dir, schedule("InfoScheduleTest_g0", "InfoScheduleTest zero"));
        // The board at 2 1 3 has no schedule data yet, and 7 0 0 holds no board, so neither
        // request opens a screen.
        requestSchedule(game, 2, 1, 3);
        assertNull(StandIn.mc.field_71462_r);
        requestSchedule(game, 7, 0, 0);
        assertNull(StandIn.mc.field_71462_r);

        game.send(6, dir, schedule("InfoScheduleTest_g3", "InfoScheduleTest three"));
        requestSchedule(game, 2, 1, 3);
        // Once data exists for the id of the board at that position the screen opens, though both
        // boards are of kind LEADERBOARD.
        assertInstanceOf(GuiScheduleInfo.class, StandIn.mc.field_71462_r);
        final List<String> drawn = game.frame();
        assertEquals(List.of("InfoScheduleTest three", "Название", "Дата", "Время", "Описание", "Gold Mine §aopen"), from(drawn, "InfoScheduleTest three", 6));
        // Only the data whose id matches the board at the requested position is drawn.
        assertFalse(drawn.contains("InfoScheduleTest zero"));
    }

    @Test
    void editorListsKnownBoardsByNameAndAClickPutsTheId() throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        game.send(6, dir, "{\"id\":\"InfoScheduleTest_l2\",\"boardName\":\"INFOSCHEDULETEST B\"}");
        game.send(6, dir, "{\"id\":\"InfoScheduleTest_l1\",\"boardName\":\"infoscheduletest a\"}");
        game.command("hold wand").command("use 0 0 0");
        final SubGuiInterface editor = (SubGuiInterface) StandIn.mc.field_71462_r;
        // The kind picker: Распис.
        editor.func_73864_a(editor.guiLeft + 130, editor.guiTop + 112, 0);
        final List<String> drawn = game.frame();
        final List<String> rows = drawn.subList(drawn.indexOf("Распис.") + 1, drawn.size());
        final int row = rows.indexOf("infoscheduletest a");
        // "infoscheduletest a" is listed first, though it was sent second; neither send order nor
        // case-sensitive String order gives that, since uppercase letters sort before lowercase.
        assertTrue(row >= 0 && row < rows.indexOf("INFOSCHEDULETEST B"));
        // Rows start 16 below guiTop and are 12 high, so the added 6 clicks the middle of the row
        // found above, and that puts the board's id into text field 0.
        editor.func_73864_a(editor.guiLeft + 190, editor.guiTop + 16 + row * 12 + 6, 0);
        assertEquals("InfoScheduleTest_l1", editor.getTextField(0).func_73781_b());
    }
}
