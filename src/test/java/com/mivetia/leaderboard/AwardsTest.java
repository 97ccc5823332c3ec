package com.mivetia.leaderboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;
import com.mivetia.leaderboard.client.Awards;
import com.mivetia.leaderboard.client.GuiLeaderboardAwards;
import com.mivetia.leaderboard.client.HandlerLeaderboardInput;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;

// Jobs 9 and 13: the awards screen and the awards banner.
class AwardsTest {
    @TempDir
    File dir;

    /**
     * One award: id AwardsTest-N, source "Season N", place N, a reward of item id 4 + N.
     */
    static String award(final int n) {
        final String stack = new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create()
                .toJson(new ItemStack(4 + n, 1, 0));
        return "{\"id\":\"AwardsTest-" + n + "\",\"source\":\"Season " + n + "\",\"place\":" + n + ",\"rewards\":[" + stack + "]}";
    }

    /**
     * Gives the player awards 1..count through the game's `awards` command (packet 4).
     */
    static void giveAwards(final StandIn game, final File dir, final int count) throws Exception {
        final StringBuilder json = new StringBuilder("{\"awards\":[");
        for (int n = 1; n <= count; n++)
            json.append(n > 1 ? "," : "").append(award(n));
        final File file = new File(dir, "awards" + count + ".json");
        Files.writeString(file.toPath(), json + "]}");
        game.command("awards " + file);
    }

    static List<String> ids(final GuiScreen screen) {
        final Awards awards = ((GuiLeaderboardAwards) screen).getDisplayData();
        return awards.getAwards().stream().map(Awards.Award::getId).collect(Collectors.toList());
    }

    private static void xdotool(final String... args) throws Exception {
        final String[] command = new String[args.length + 1];
        command[0] = "xdotool";
        System.arraycopy(args, 0, command, 1, args.length);
        new ProcessBuilder(command).inheritIO().start().waitFor();
        Thread.sleep(200);
    }

    /**
     * Points the real mouse at screen unit (u, v) of a GuiAbstract screen, then lets it see it.
     */
    private static void mouse(final StandIn game, final int u, final int v, final String... then) throws Exception {
        xdotool("mousemove", String.valueOf(2 * u), String.valueOf(2 * v + 8));
        for (final String button : then)
            xdotool(button, "1");
        game.frame();
        game.frame();
    }

    private static void click(final StandIn game, final int u, final int v) throws Exception {
        mouse(game, u, v);
        try {
            mouse(game, u, v, "mousedown");
        } finally {
            mouse(game, u, v, "mouseup");
        }
    }

    private static StandIn openAwardsScreen(final File dir, final int count) throws Exception {
        final StandIn game = StandIn.start(dir);
        giveAwards(game, dir, count);
        StandIn.mc.func_71391_r().func_72552_c(new Packet250CustomPayload("leaderboard_main", new byte[] {0}));
        game.step();
        assertInstanceOf(GuiLeaderboardAwards.class, StandIn.mc.field_71462_r);
        return game;
    }

    @Test
    void awardsScreenShowsRowsAndClaimsOne() throws Exception {
        final StandIn game = openAwardsScreen(dir, 2);
        // The first row's reward stack
        mouse(game, 112, 116);
        final List<String> drawn = game.frame();
        assertTrue(drawn.containsAll(List.of("Мои награды", "Season 1", "Season 2", "1", "2", "Получить", "Item #5")), drawn.toString());
        assertFalse(drawn.contains("Item #6"));

        // "Получить" of the first row: packet 1, the server drops the award and sends the rest
        click(game, 428, 116);
        game.step();
        assertEquals(List.of("AwardsTest-2"), ids(StandIn.mc.field_71462_r));
        // The last one: the empty list reaches the screen too
        click(game, 428, 116);
        game.step();
        assertEquals(List.of(), ids(StandIn.mc.field_71462_r));

        click(game, 444, 48);
        assertNull(StandIn.mc.field_71462_r);
    }

    @Test
    void awardsScrollByWheelAndDragAndHiddenRowsDoNotClaim() throws Exception {
        // Ten rows of 38: 380 high in a 262 list, so the scroll runs 0..118
        final StandIn game = openAwardsScreen(dir, 10);
        final GuiLeaderboardAwards screen = (GuiLeaderboardAwards) StandIn.mc.field_71462_r;
        mouse(game, 250, 200);
        xdotool("click", "5");
        for (int i = 0; i < 5; i++)
            game.frame();
        final int wheeled = screen.getScroll();
        assertTrue(wheeled > 0 && wheeled < 118, "scroll " + wheeled);

        // The first row's button (from v 100 - scroll) now reaches above the list (from v 98):
        // clicking it there claims nothing
        click(game, 428, (197 - wheeled) / 2);
        game.step();
        assertEquals(10, ids(screen).size());

        mouse(game, 480, 227);
        try {
            mouse(game, 480, 227, "mousedown");
            assertEquals(115 * 118 / 230, screen.getScroll());
            // Dragged on past the end of the track
            mouse(game, 480, 350);
            assertEquals(118, screen.getScroll());
        } finally {
            mouse(game, 480, 350, "mouseup");
        }
        assertSame(screen, StandIn.mc.field_71462_r);
    }

    @Test
    void bannerFadesInAndIOpensTheAwards() throws Exception {
        final StandIn game = StandIn.start(dir);
        giveAwards(game, dir, 1);
        assertTrue(HandlerLeaderboardInput.isBannerVisible());
        final float first = HandlerLeaderboardInput.getBannerAlpha();
        game.step();
        assertTrue(first > 0 && HandlerLeaderboardInput.getBannerAlpha() > first && HandlerLeaderboardInput.getBannerAlpha() < 1);
        for (int i = 0; i < 5; i++)
            game.step();
        assertEquals(1f, HandlerLeaderboardInput.getBannerAlpha());
        assertTrue(game.frame().containsAll(List.of("Неполученные награды!", "Нажмите [I] чтобы забрать")));

        // I is held: ignored while another screen is open, then it asks for the awards (packet 0)
        final GuiScreen other = new GuiScreen();
        StandIn.mc.func_71373_a(other);
        xdotool("mousemove", "500", "400");
        try {
            xdotool("keydown", "i");
            game.frame();
            game.step();
            assertTrue(HandlerLeaderboardInput.isBannerVisible());
            assertSame(other, StandIn.mc.field_71462_r);
            StandIn.mc.func_71373_a(null);
            game.step();
        } finally {
            xdotool("keyup", "i");
            game.frame();
        }
        assertFalse(HandlerLeaderboardInput.isBannerVisible());
        assertEquals(List.of("AwardsTest-1"), ids(StandIn.mc.field_71462_r));
        assertFalse(game.frame().contains("Неполученные награды!"));

        // Awards arriving with the awards screen open go to the screen, not to a banner
        giveAwards(game, dir, 2);
        assertFalse(HandlerLeaderboardInput.isBannerVisible());
        assertEquals(List.of("AwardsTest-1", "AwardsTest-2"), ids(StandIn.mc.field_71462_r));
        // An empty list shows no banner
        StandIn.mc.func_71373_a(null);
        giveAwards(game, dir, 0);
        assertFalse(HandlerLeaderboardInput.isBannerVisible());
    }
}
