/*
 * Edit screen for a leaderboard block. It resolves the block's tile entity from coordinates and
 * builds text fields for the board name, the size and a days:hours:minutes:seconds calculator.
 * Each frame it draws the calculator total, a three-way kind picker and a scrollable list of known
 * boards of the selected kind. Clicking a list row copies that board's id into the name field.
 * close() shuts the screen, calls save, and sends the kind, block coordinates, name and size on
 * the "leaderboard_main" channel. Most game members are reached by reflection by name, and a
 * failed lookup throws RuntimeException, except in text drawing, which only prints the error.
 */
package com.mivetia.leaderboard.client;

import com.mivetia.leaderboard.BoardKind;
import com.mivetia.leaderboard.ItemInfoData;
import com.mivetia.leaderboard.LeaderboardDisplayData;
import com.mivetia.leaderboard.TileLeaderboard;
import com.mivetia.leaderboard.UnlockScheduleData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import noppes.npcs.gui.utils.GuiNpcTextField;
import noppes.npcs.gui.utils.SubGuiInterface;

public final class GuiTileLeaderboardEdit extends SubGuiInterface
{

    /**
     * Resolved once in the constructor and used for the initial field values and for the
     * coordinates sent on close.
     */
    private final TileLeaderboard tileLeaderboard;

    /**
     * Pixel offset of the board list, clamped every frame to the range from 0 to (total rows
     * height − visible list height).
     */
    private int listScroll = 0;

    // Геометрия списка досок (правая колонка).
    private static final int LIST_X_OFFSET = 184;
    private static final int LIST_WIDTH = 68;
    private static final int LIST_HEADER_Y_OFFSET = 4;
    private static final int LIST_Y_OFFSET = 16;
    private static final int ROW_HEIGHT = 12;

    /**
     * Invokes a static method reflectively, so the receiver passed to invoke is null.
     */
    private static Minecraft mc()
    {
        try {
            Method m = Minecraft.class.getMethod("func_71410_x");
            return (Minecraft) m.invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static World worldOf(EntityPlayer player)
    {
        try {
            // getField finds only public fields, including inherited ones, on the player's runtime
            // class.
            Field f = player.getClass().getField("field_70170_p");
            return (World) f.get(player);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TileEntity getTileEntity(World world, int x, int y, int z)
    {
        try {
            Method m = world.getClass().getMethod("func_72796_p", int.class, int.class, int.class);
            return (TileEntity) m.invoke(world, x, y, z);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int coordX(TileEntity te)
    {
        try {
            Field f = te.getClass().getField("field_70329_l");
            return f.getInt(te);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int coordY(TileEntity te)
    {
        try {
            Field f = te.getClass().getField("field_70330_m");
            return f.getInt(te);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int coordZ(TileEntity te)
    {
        try {
            Field f = te.getClass().getField("field_70327_n");
            return f.getInt(te);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static FontRenderer fontRendererOf(GuiScreen gui)
    {
        try {
            Field f = gui.getClass().getField("field_73886_k");
            return (FontRenderer) f.get(gui);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Failures are printed and not rethrown, so a frame is drawn without that text instead of
     * aborting the whole draw.
     */
    private static void renderText(FontRenderer fr, String text, int xx, int yy, int color)
    {
        try {
            Method m = fr.getClass().getMethod("func_78276_b", String.class, int.class, int.class, int.class);
            m.invoke(fr, text, xx, yy, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getFieldText(GuiNpcTextField field)
    {
        try {
            Method m = field.getClass().getMethod("func_73781_b");
            return (String) m.invoke(field);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void setFieldText(GuiNpcTextField field, String text)
    {
        try {
            Method m = field.getClass().getMethod("func_73782_a", String.class);
            m.invoke(field, text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public GuiTileLeaderboardEdit(int x, int y, int z)
    {
        super();
        // Throws ClassCastException if the tile entity at these coordinates is not a
        // TileLeaderboard.
        tileLeaderboard = (TileLeaderboard) getTileEntity(worldOf(player), x, y, z);
        // The picker starts on the tile's current kind, so that button is highlighted first.
        selectedKind = tileLeaderboard.getBoardKind();

        // ySize also sets the list height: 216 − 16 − 4 = 196 pixels, which fits 16 full rows of
        // 12 pixels.
        xSize = 256;
        ySize = 216;
        closeOnEsc = true;
    }

    // Выбор вида доски: 3 кнопки [Табло | Инфо | Распис.] под строкой «= X сек».
    // После выбора вида список справа показывает известные доски этого вида.

    private static final int KIND_BUTTON_Y_OFFSET = 110;
    private static final int KIND_BUTTON_HEIGHT = 12;
    private static final int KIND_BUTTON_WIDTH = 58;
    /**
     * Labels are indexed in BoardKind ordinal order, because drawing compares ordinal() with the
     * index and clicking calls byOrdinalSafe(i).
     */
    private static final String[] KIND_LABELS = {"\u0422\u0430\u0431\u043b\u043e", "\u0418\u043d\u0444\u043e", "\u0420\u0430\u0441\u043f\u0438\u0441."};

    private BoardKind selectedKind;

    // Калькулятор времени: 4 числовых поля [Дн:Ч:Мин:Сек] + итоговое «= X сек».

    private static final int CALC_FIELD_ID_BASE = 2; // ids 2..5
    private static final int CALC_FIELD_WIDTH = 40;
    private static final int CALC_FIELD_GAP = 4;
    private static final int CALC_Y_OFFSET = 70;

    private static final String[] CALC_LABELS = {"Дн", "Ч", "Мин", "Сек"};
    /**
     * Seconds per unit, in label order. For example, fields 1, 2, 3, 4 give 86400 + 7200 + 180 + 4
     * = 93784 seconds.
     */
    private static final long[] CALC_MULTIPLIERS = {
            24L * 60L * 60L, // дни в секундах
            60L * 60L, // часы в секундах
            60L, // минуты в секундах
            1L  // секунды в секундах
    };

    /**
     * Blank or non-numeric text, or a value too large for a long, gives 0. For example, " 12 "
     * gives 12 and "" gives 0.
     */
    private static long parseLongSafe(String s)
    {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_(); /* initGui */
        FontRenderer fr = fontRendererOf(this);

        // Поле имени доски (id 0) и поле размера (id 1).
        GuiNpcTextField nameField = new GuiNpcTextField(
                0, this, fr, guiLeft + 4, guiTop + 4, 176, 20,
                tileLeaderboard.getLeaderboardType());
        addTextField(nameField);

        GuiNpcTextField sizeField = new GuiNpcTextField(
                1, this, fr, guiLeft + 4, guiTop + 30, 176, 20,
                String.valueOf((int) tileLeaderboard.getSize()));
        sizeField.numbersOnly = true;
        addTextField(sizeField);

        // 4 числовых поля для дней:часов:минут:секунд — id 2..5.
        int calcY = guiTop + CALC_Y_OFFSET;
        for (int i = 0; i < CALC_LABELS.length; i++) {
            // Fields are 44 pixels apart, so the fourth field (i = 3) starts at guiLeft + 136 and
            // ends at guiLeft + 176.
            int fieldX = guiLeft + 4 + i * (CALC_FIELD_WIDTH + CALC_FIELD_GAP);
            GuiNpcTextField f = new GuiNpcTextField(
                    CALC_FIELD_ID_BASE + i, this, fr,
                    fieldX, calcY, CALC_FIELD_WIDTH, 16, "0");
            f.numbersOnly = true;
            addTextField(f);
        }
    }

    /**
     * Возвращает список (id, displayName) известных boards по selectedKind.
     */
    private List<BoardRef> getKnownBoards()
    {
        // The list is rebuilt on every call, both per frame and per click. Any kind other than
        // ITEM_INFO and UNLOCK_SCHEDULE reads the leaderboard data.
        ArrayList<BoardRef> result = new ArrayList<BoardRef>();
        if (selectedKind == BoardKind.ITEM_INFO) {
            for (ItemInfoData d : RenderBlockLeaderboard.INSTANCE
                    .getItemInfoData().values()) {
                result.add(new BoardRef(d.getId(), d.getBoardName()));
            }
        } else if (selectedKind == BoardKind.UNLOCK_SCHEDULE) {
            for (UnlockScheduleData d : RenderBlockLeaderboard.INSTANCE
                    .getUnlockScheduleData().values()) {
                result.add(new BoardRef(d.getId(), d.getBoardName()));
            }
        } else {
            for (LeaderboardDisplayData d : RenderBlockLeaderboard.INSTANCE
                    .getLeaderboardData().values()) {
                result.add(new BoardRef(d.getId(), d.getBoardName()));
            }
        }
        // Drawing and clicking both call this method, so the case-insensitive name order keeps row
        // indices the same between what is drawn and what is clicked.
        Collections.sort(result, new Comparator<BoardRef>() {
            @Override
            public int compare(BoardRef a, BoardRef b)
            {
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        return result;
    }

    private static final class BoardRef
    {
        private final String id;
        private final String name;

        private BoardRef(String id, String name)
        {
            this.id = id;
            this.name = name;
        }
    }

    private boolean isMouseOverList(int mouseX, int mouseY, int listX, int listY, int listH)
    {
        // Bounds are half-open, so the pixel at listX + LIST_WIDTH is already outside the list.
        return mouseX >= listX && mouseX < listX + LIST_WIDTH && mouseY >= listY && mouseY < listY + listH;
    }

    private int kindButtonX(int i)
    {
        // Buttons are 58 pixels wide with a 3-pixel gap. For example, i = 2 starts at guiLeft +
        // 126.
        return guiLeft + 4 + i * (KIND_BUTTON_WIDTH + 3);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        super.func_73863_a(mouseX, mouseY, partialTicks); /* drawScreen */
        int listX = guiLeft + LIST_X_OFFSET;
        int listHeaderY = guiTop + LIST_HEADER_Y_OFFSET;
        int listY = guiTop + LIST_Y_OFFSET;
        int listH = ySize - LIST_Y_OFFSET - 4;

        List<BoardRef> boards = getKnownBoards();
        int totalH = boards.size() * ROW_HEIGHT;

        // Прокрутка списка колесом мыши.
        if (isMouseOverList(mouseX, mouseY, listX, listY, listH)) {
            // Integer division of the wheel delta by 8, so a delta of 120 scrolls 15 pixels. A
            // positive delta lowers the offset and moves the list toward its top.
            listScroll -= HandlerLeaderboardInput.INSTANCE.getMouseScroll() / 8;
        }
        // For example, 20 boards take 240 pixels, so maxScroll = 240 − 196 = 44. With 16 or fewer
        // boards, maxScroll is 0.
        int maxScroll = Math.max(0, totalH - listH);
        if (listScroll > maxScroll) {
            listScroll = maxScroll;
        }
        if (listScroll < 0) {
            listScroll = 0;
        }

        // Header
        FontRenderer fr = fontRendererOf(this);
        renderText(fr, "Таблицы:", listX, listHeaderY, 0xa0a0a0);

        // Калькулятор времени — 4 подписи над 4 полями + итоговое «= X сек».
        int calcY = guiTop + CALC_Y_OFFSET;
        long totalSeconds = 0L;
        // The total is recomputed every frame from the current field text. There is no separate
        // stored value.
        for (int i = 0; i < CALC_LABELS.length; i++) {
            int fieldX = guiLeft + 4 + i * (CALC_FIELD_WIDTH + CALC_FIELD_GAP);
            renderText(fr, CALC_LABELS[i], fieldX, calcY - 10, 0xa0a0a0);
            GuiNpcTextField f = getTextField(CALC_FIELD_ID_BASE + i);
            long value = parseLongSafe(getFieldText(f));
            totalSeconds += value * CALC_MULTIPLIERS[i];
        }
        renderText(fr, "= " + totalSeconds + " сек", guiLeft + 4, calcY + 22, 0xffff55);

        // Кнопки выбора вида (табло / инфо / расписание).
        int kindY = guiTop + KIND_BUTTON_Y_OFFSET;
        for (int i = 0; i < KIND_LABELS.length; i++) {
            boolean active = selectedKind.ordinal() == i;
            int textColor = active ? 0xffff55 : 0xa0a0a0;
            renderText(fr, KIND_LABELS[i], kindButtonX(i), kindY, textColor);
        }

        // Список имён досок.
        if (boards.isEmpty()) {
            renderText(fr, "нет данных", listX, listY, 0x808080);
        } else {
            for (int i = 0; i < boards.size(); i++) {
                int rowY = listY + i * ROW_HEIGHT - listScroll;
                // Only rows that lie wholly outside the list area are skipped, so rows cut off at
                // the top or bottom edge are still drawn.
                if (rowY + ROW_HEIGHT <= listY || rowY >= listY + listH) {
                    continue;
                }
                BoardRef ref = boards.get(i);
                // Hover is tested against the row's own rectangle and not against the clipped list
                // area.
                boolean hovered = mouseX >= listX && mouseX < listX + LIST_WIDTH && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
                int color = hovered ? 0xffff55 : 0xcccccc;
                renderText(fr, ref.name, listX, rowY + 2, color);
            }
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int button)
    {
        super.func_73864_a(mouseX, mouseY, button); /* mouseClicked */
        // Only the left button selects a kind or a board.
        if (button != 0) {
            return;
        }
        // Click по kind-picker button
        int kindY = guiTop + KIND_BUTTON_Y_OFFSET;
        if (mouseY >= kindY && mouseY < kindY + KIND_BUTTON_HEIGHT) {
            for (int i = 0; i < KIND_LABELS.length; i++) {
                int bx = kindButtonX(i);
                if (mouseX >= bx && mouseX < bx + KIND_BUTTON_WIDTH) {
                    selectedKind = BoardKind.byOrdinalSafe(i);
                    // The list changes with the kind, so the scroll offset is reset to the top.
                    listScroll = 0;
                    // Returning here keeps a picker click from also being handled as a list click.
                    return;
                }
            }
        }
        int listX = guiLeft + LIST_X_OFFSET;
        int listY = guiTop + LIST_Y_OFFSET;
        int listH = ySize - LIST_Y_OFFSET - 4;
        if (!isMouseOverList(mouseX, mouseY, listX, listY, listH)) {
            return;
        }
        List<BoardRef> boards = getKnownBoards();
        // The row index is taken from the scrolled position. For example, a click 30 pixels below
        // listY with listScroll 44 gives (30 + 44) / 12 = 6.
        int idx = (mouseY - listY + listScroll) / ROW_HEIGHT;
        if (idx < 0 || idx >= boards.size()) {
            return;
        }
        BoardRef ref = boards.get(idx);
        // Inject выбранный id в leaderboard name field (id 0).
        GuiNpcTextField f = getTextField(0);
        // The board's id is written, not its display name, so the id is what close() sends as the
        // name.
        setFieldText(f, ref.id);
    }

    public void close()
    {
        Minecraft mc = mc();
        try {
            // The current screen is set to null and a second client method is then called, all
            // before the packet is built.
            Method m1 = mc.getClass().getMethod("func_71373_a", GuiScreen.class);
            m1.invoke(mc, new Object[]{null});
            Method m2 = mc.getClass().getMethod("func_71381_h");
            m2.invoke(mc);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.save();
        try (ByteArrayOutputStream buffer = new ByteArrayOutputStream();
             DataOutputStream out = new DataOutputStream(buffer)) {
            // The leading byte 2 selects the message kind on the shared channel, and the input
            // handler sends 0 on the same channel. The fields after it must stay in the order the
            // receiver reads them.
            out.writeByte(2);
            out.writeByte(selectedKind.ordinal());
            out.writeInt(coordX(tileLeaderboard));
            out.writeInt(coordY(tileLeaderboard));
            out.writeInt(coordZ(tileLeaderboard));
            out.writeUTF(getFieldText(getTextField(0)));
            out.writeInt(getTextField(1).getInteger());
            out.flush();
            Object netHandler = mc.getClass().getMethod("func_71391_r").invoke(mc);
            Method sendMethod = netHandler.getClass().getMethod("func_72552_c", Packet.class);
            sendMethod.invoke(netHandler, new Packet250CustomPayload("leaderboard_main", buffer.toByteArray()));
        } catch (Exception e) {
            // Send failures are only printed, so the screen is already closed even when no packet
            // went out.
            e.printStackTrace();
        }
    }
}
