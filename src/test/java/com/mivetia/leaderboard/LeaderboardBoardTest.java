package com.mivetia.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

// Jobs 7 and 8: the leaderboard board and its "Мои награды" button.
class LeaderboardBoardTest {
    private static final String START = "2024-03-05T10:20:00Z";
    private static final String END = "2024-04-06T11:30:00Z";

    @TempDir
    File dir;

    /**
     * A size 5 leaderboard board at 0 0 0 named name on the client.
     */
    private StandIn board(final String name) throws Exception {
        final StandIn game = StandIn.start(dir).command("place block_leaderboard 0 0 0 180");
        tile().setLeaderboardType(name);
        return game;
    }

    /**
     * The board's data as packet 0: places p1..p8 with points 1234 * place (p4 is the player),
     * p1 and p6 have a reward of item 5.
     */
    private StandIn send(final StandIn game, final String name, final String seasonEnd) throws Exception {
        final String stack = new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create()
                .toJson(new ItemStack(5, 1, 0));
        final StringBuilder places = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            places.append(i > 1 ? "," : "").append("{\"username\":\"").append(i == 4 ? "Player" : "p" + i)
                    .append("\",\"points\":").append(1234 * i).append(",\"reward\":[").append(i == 1 || i == 6 ? stack : "").append("]}");
        }
        return game.send(0, dir, "{\"id\":\"" + name + "\",\"boardName\":\"Top\",\"seasonStart\":\"" + START + "\","
                + (seasonEnd == null ? "" : "\"seasonEnd\":\"" + seasonEnd + "\",")
                + "\"thisPlayerPlace\":42,\"thisPlayerPoints\":1234567,\"places\":[" + places + "]}");
    }

    private static String date(final String iso) {
        return DateTimeFormatter.ofPattern("yyyy.MM.dd  HH:mm").withZone(ZoneId.systemDefault()).format(Instant.parse(iso));
    }

    private static boolean tooltip(final List<String> drawn) {
        return drawn.stream().anyMatch(s -> s.endsWith("Item #5"));
    }

    private static TileLeaderboard tile() {
        return (TileLeaderboard) StandIn.mc.field_71441_e.func_72796_p(0, 0, 0);
    }

    @Test
    void boardDrawsItsPacket0Data() throws Exception {
        final StandIn game = board("LeaderboardBoardTest-draw");
        assertFalse(game.frame().contains("Мои награды"));

        // Looking at p1's reward
        send(game, "LeaderboardBoardTest-draw", END).lookAtBoard(376, 127);
        final List<String> drawn = game.frame();
        assertTrue(drawn.containsAll(List.of("Top", "Мои награды", "Дата начала:", date(START), "Дата окончания:", date(END),
                "Место", "Игрок", "Очки", "Награда", "1", "p1", "✯1,234", "3", "Player", "✯4,936", "7", "p7",
                "42", "✯1,234,567")), drawn.toString());
        // p8 is below the board's content area
        assertFalse(drawn.contains("p8"));
        assertTrue(tooltip(drawn));
        game.lookAtBoard(300, 127);
        assertFalse(tooltip(game.frame()));
        // p6's reward, and below it the pinned own row (from 320) that covers the rest of p6
        game.lookAtBoard(376, 310);
        assertTrue(tooltip(game.frame()));
        game.lookAtBoard(376, 325);
        assertFalse(tooltip(game.frame()));

        // Newer data for the same name replaces it; no season end, no end date
        send(game, "LeaderboardBoardTest-draw", null).lookAtBoard(256, 200);
        final List<String> again = game.frame();
        assertTrue(again.contains(date(START)) && !again.contains(date(END)));
    }

    @Test
    void wheelScrollsTheBoardLookedAtAndIsKeptFromTheGame() throws Exception {
        // 8 rows of 38 and the pinned own row on a 250 high board: the scroll runs 0..92, so
        // the last row ends where the pinned row starts
        final StandIn game = send(board("LeaderboardBoardTest-wheel"), "LeaderboardBoardTest-wheel", END).lookAtBoard(256, 200);
        game.frame();
        final MouseEvent down = new MouseEvent(-1, false, -120);
        assertTrue(MinecraftForge.EVENT_BUS.post(down));
        game.frame();
        assertEquals(15, tile().getScrollbar());
        MinecraftForge.EVENT_BUS.post(new MouseEvent(-1, false, -8000));
        assertTrue(game.frame().contains("p8"));
        assertEquals(92, tile().getScrollbar());

        // Looking past the board's left edge
        game.lookAtBoard(-100, 200).frame();
        assertFalse(MinecraftForge.EVENT_BUS.post(new MouseEvent(-1, false, 120)));
        game.frame();
        assertEquals(92, tile().getScrollbar());
    }

    @Test
    void myAwardsButtonAsksForTheAwards() throws Exception {
        final StandIn game = send(board("LeaderboardBoardTest-button"), "LeaderboardBoardTest-button", END);
        AwardsTest.giveAwards(game, dir, 1);
        // A click on the board beside the button
        game.lookAtBoard(300, 68).frame();
        MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true, 0));
        game.frame();
        game.step();
        assertNull(StandIn.mc.field_71462_r);

        game.lookAtBoard(376, 68).frame();
        MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true, 0));
        game.frame();
        game.step();
        assertEquals(List.of("AwardsTest-1"), AwardsTest.ids(StandIn.mc.field_71462_r));
        assertTrue(game.frame().contains("Season 1"));
    }
}
