/*
 * Renders leaderboard tiles in the world as one of three scrolling boards: a ranked leaderboard,
 * an item information table or an unlock schedule. Their data comes from static maps keyed by each
 * tile's leaderboard type. The overridden render entry saves GL state, sets up a transform where
 * one unit is one board pixel, draws the background and dispatches on BoardKind. Each board
 * renderer projects the player's view ray onto the board to get a cursor position, lets the mouse
 * wheel move the tile's scroll value and draws fixed labels directly. It then draws the visible
 * rows between beginBoardContent and endBoardContent, which render them into an offscreen
 * framebuffer and composite the result into the content area; tooltips and the top-right button
 * are hit-tested against the same cursor.
 */
package com.mivetia.leaderboard.client;

import com.mivetia.leaderboard.BoardKind;
import com.mivetia.leaderboard.ItemInfoData;
import com.mivetia.leaderboard.LeaderboardDisplayData;
import com.mivetia.leaderboard.TileLeaderboard;
import com.mivetia.leaderboard.UnlockScheduleData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/**
 * Only INSTANCE can exist because the constructor is private, and all board data and formats are
 * static, so every board in the world reads the same maps.
 */
public final class RenderBlockLeaderboard extends TileEntitySpecialRenderer {

    public static final RenderBlockLeaderboard INSTANCE = new RenderBlockLeaderboard();

    /**
     * Board data is keyed by the tile's getLeaderboardType value. The getters hand out these live
     * maps so other code can fill them, and a board whose key is missing draws only its
     * background.
     */
    private static final Map<String, LeaderboardDisplayData> leaderboardData = new LinkedHashMap<>();
    private static final Map<String, ItemInfoData> itemInfoData = new LinkedHashMap<>();
    private static final Map<String, UnlockScheduleData> unlockScheduleData = new LinkedHashMap<>();

    private static final ResourceLocation leaderboardBG =
            new ResourceLocation("leaderboard:event_leaderboard_clear.png");
    private static final ResourceLocation itemInfoBG =
            new ResourceLocation("leaderboard:event_leaderboard_info_clear.png");
    private static final ResourceLocation unlockScheduleBG =
            new ResourceLocation("leaderboard:event_leaderboard_unlockschedule_clear.png");
    private static final ResourceLocation leaderboardParts =
            new ResourceLocation("leaderboard:event_details_clear.png");

    /**
     * Offscreen target for the scrolling rows: 1744 x 984 is exactly 4 times the 436 x 246
     * orthographic area set up in beginBoardContent, so each content unit covers 4 x 4 pixels
     * before the result is drawn back at board scale.
     */
    private static final FrameBuffer framebuffer = new FrameBuffer(1744, 984);

    /**
     * These formats use the JVM default locale and time zone; pointsFormat groups digits US style,
     * so 12345 points print as 12,345.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy.MM.dd  HH:mm");
    private static final SimpleDateFormat unlockDateOnlyFormat =
            new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat unlockTimeOnlyFormat =
            new SimpleDateFormat("HH:mm");
    private static final NumberFormat pointsFormat =
            NumberFormat.getNumberInstance(Locale.US);

    /**
     * Scratch row reused for the pinned own-player entry: its username and points are overwritten
     * each time it is drawn, and its empty reward list keeps reward slots off that row.
     */
    private static LeaderboardDisplayData.LeaderboardPosition thisPlayer =
            new LeaderboardDisplayData.LeaderboardPosition("", 0,
                    Collections.<ItemStack>emptyList(), 0L);

    private static final double[][] rotation;
    static {
        // rotation[i] is the 2D rotation matrix for i * 45 degrees, stored row-major as cos, -sin,
        // sin, cos. For i = 2 it is about 0, -1, 1, 0, so (x, z) = (1, 0) turns into (0, 1) up to
        // rounding.
        rotation = new double[8][];
        for(int i = 0; i < 8; ++i) {
            double rsin = Math.sin(i * Math.PI / 4);
            double rcos = Math.cos(i * Math.PI / 4);
            rotation[i] = new double[4];
            rotation[i][0] = rcos;   rotation[i][1] = -rsin;
            rotation[i][2] = rsin;   rotation[i][3] = rcos;
        }
    }

    /**
     * Stat columns split row x 200 to 430 in framebuffer units; with 3 labels each column is 230 /
     * 3 = 76 wide.
     */
    private static final int STAT_AREA_LEFT = 200;
    private static final int STAT_AREA_RIGHT = 430;

    /**
     * Left edges of the unlock schedule columns, with UNLOCK_ROW_END closing the last one; the
     * centers below work out to 87, 200, 255 and 355.
     */
    private static final int UNLOCK_COL_NAME = 4;
    private static final int UNLOCK_COL_DATE = 170;
    private static final int UNLOCK_COL_TIME = 230;
    private static final int UNLOCK_COL_DESC = 280;

    private static final int UNLOCK_ROW_END = 430;

    private static final int UNLOCK_CENTER_NAME = (UNLOCK_COL_NAME + UNLOCK_COL_DATE) / 2;
    private static final int UNLOCK_CENTER_DATE = (UNLOCK_COL_DATE + UNLOCK_COL_TIME) / 2;
    private static final int UNLOCK_CENTER_TIME = (UNLOCK_COL_TIME + UNLOCK_COL_DESC) / 2;
    private static final int UNLOCK_CENTER_DESC = (UNLOCK_COL_DESC + UNLOCK_ROW_END) / 2;

    private RenderBlockLeaderboard() {}

    public Map<String, LeaderboardDisplayData> getLeaderboardData() {
        return leaderboardData;
    }

    public Map<String, ItemInfoData> getItemInfoData() {
        return itemInfoData;
    }

    public Map<String, UnlockScheduleData> getUnlockScheduleData() {
        return unlockScheduleData;
    }

    /**
     * Returns the x component of the (x, z) pair turned by rotation[facing % 8]; getRotatedZ uses
     * the matrix's second row on the same pair.
     */
    public double getRotatedX(int facing, double x, double z) {
        // facing must be non-negative; % 8 only folds 8 and above back into the table.
        double[] matrix = rotation[facing % 8];
        return x * matrix[0] + z * matrix[1];
    }

    public double getRotatedZ(int facing, double x, double z) {
        double[] matrix = rotation[facing % 8];
        return x * matrix[2] + z * matrix[3];
    }

    /**
     * Turns the horizontal part of vec in place, reading both old components before writing so the
     * z result still uses the original x. y is left alone and the same object is returned.
     */
    public Vec3 rotate(Vec3 vec, int facing) {
        double x = vec.field_72450_a;
        double z = vec.field_72449_c;
        vec.field_72450_a = getRotatedX(facing, x, z);
        vec.field_72449_c = getRotatedZ(facing, x, z);
        return vec;
    }

    /**
     * Returns at once for tiles that are not TileLeaderboard, so other tile types draw nothing
     * here.
     */
    @Override
    public void func_76894_a(TileEntity tileEntity, double posX, double posY,
                             double posZ, float partialTicks) {
        if (!(tileEntity instanceof TileLeaderboard)) return;
        TileLeaderboard tileLeaderboard = (TileLeaderboard) tileEntity;

        final float size = tileLeaderboard.getSize();
        int facing = tileEntity.func_70322_n();

        // Everything changed below, including the color mask switched off at the end, is undone by
        // the matching glPopAttrib.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        {
            func_110628_a(backgroundFor(tileLeaderboard.getBoardKind()));
            GL11.glColor3f(1f, 1f, 1f);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            // Depth writes stay off while the background, labels and content are layered, so later
            // layers blend over earlier ones instead of failing the depth test against the
            // background.
            GL11.glDepthMask(false);
            GL11.glPushMatrix();
            {
                // Moves to the block centre, turns by 45 degrees per facing step and shifts 0.5
                // along the turned z axis. With size 2, 512 board units then span 2 blocks and y
                // is flipped; shifting by -256, -376 puts the board's bottom centre at the block
                // base, so the 376-unit board stands about 1.47 blocks high.
                GL11.glTranslated(posX + 0.5, posY, posZ + 0.5);
                GL11.glRotatef(45f * facing, 0, 1, 0);
                GL11.glTranslated(0, 0, 0.5);

                GL11.glScalef(size / 512f, -size / 512f, size / 512f);
                GL11.glTranslatef(-256f, -376f, 0);

                RenderUtil.INSTANCE.drawTexture(0, 0, 512, 376, 0, 0, 512, 376, 1.0F, 512, 512);

                switch (tileLeaderboard.getBoardKind()) {
                    case ITEM_INFO:
                        renderItemInfoBoard(tileLeaderboard, facing, partialTicks, size);
                        break;
                    case UNLOCK_SCHEDULE:
                        renderUnlockScheduleBoard(tileLeaderboard, facing, partialTicks, size);
                        break;
                    default:
                        renderLeaderboardBoard(tileLeaderboard, facing, partialTicks, size);
                        break;
                }

                // The background is drawn a second time with depth writes on and color writes off,
                // so the board's depth is recorded once for the whole quad without changing what
                // is visible.
                GL11.glDepthMask(true);
                GL11.glColorMask(false, false, false, false);
                RenderUtil.INSTANCE.drawTexture(0, 0, 512, 376, 0, 0, 512, 376, 1.0F, 512, 512);
            }
            GL11.glPopMatrix();
        }
        GL11.glPopAttrib();
    }

    /**
     * Any kind other than ITEM_INFO and UNLOCK_SCHEDULE falls back to the leaderboard background,
     * matching the default branch of the render switch.
     */
    private ResourceLocation backgroundFor(BoardKind kind) {
        switch (kind) {
            case ITEM_INFO:
                return itemInfoBG;
            case UNLOCK_SCHEDULE:
                return unlockScheduleBG;
            default:
                return leaderboardBG;
        }
    }

    /**
     * Eye and a point 6 blocks along the look vector are moved into block-centred coordinates and
     * turned by facing, and pos2.func_72434_d(pos1, 0.5) is taken as the hit point. Board units
     * invert the render scale: with size 2, local x 0 maps to 256, x 1 to 512, and local y 0 to
     * 376. A null result gives -1000, -1000, which lies outside every hit test.
     */
    private int[] projectMouse(TileEntity tileEntity, int facing, float partialTicks, float size) {
        EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
        Vec3 eye = player.func_70666_h(partialTicks);
        Vec3 look = player.func_70676_i(partialTicks);
        Vec3 far = eye.func_72441_c(look.field_72450_a * 6, look.field_72448_b * 6, look.field_72449_c * 6);
        Vec3 pos1 = rotate(Vec3.func_72443_a(eye.field_72450_a - tileEntity.field_70329_l - 0.5, eye.field_72448_b - tileEntity.field_70330_m, eye.field_72449_c - tileEntity.field_70327_n - 0.5), facing);
        Vec3 pos2 = rotate(Vec3.func_72443_a(far.field_72450_a - tileEntity.field_70329_l - 0.5, far.field_72448_b - tileEntity.field_70330_m, far.field_72449_c - tileEntity.field_70327_n - 0.5), facing);
        Vec3 mouseOnBoard = pos2.func_72434_d(pos1, 0.5);
        int mouseX, mouseY;
        if (mouseOnBoard != null) {
            mouseX = (int) Math.round(mouseOnBoard.field_72450_a / size * 512.0 + 256.0);
            mouseY = (int) Math.round(376.0 - mouseOnBoard.field_72448_b / size * 512.0);
        } else {
            mouseX = -1000;
            mouseY = -1000;
        }
        return new int[] {mouseX, mouseY};
    }

    /**
     * The wheel counts only while the cursor lies within board x 0 to 512 and y 0 to 376. The
     * scroll value is subtracted after integer division by 8, so 120 moves 15 units, and then
     * clamped against the 250-unit visible height. This method only ever sets the mouse-on-screen
     * flag to true.
     */
    private void updateScrollbarFromMouse(TileLeaderboard tileLeaderboard, int mouseX, int mouseY, int contentHeight) {
        if (0 <= mouseX && mouseX < 513 && 0 <= mouseY && mouseY < 377) {
            HandlerLeaderboardInput.INSTANCE.setMouseOnScreen(true);
            if (HandlerLeaderboardInput.INSTANCE.getMouseScroll() != 0) {
                tileLeaderboard.setScrollbar(calculateScroll(tileLeaderboard.getScrollbar() - (HandlerLeaderboardInput.INSTANCE.getMouseScroll() / 8), 250, contentHeight));
            }
        }
    }

    /**
     * The thumb travels a 218-unit track from y 108, scaled by the maximum scroll contentHeight -
     * 250. Example: 418 units of content give a maximum of 168, so scroll 84 places the thumb at
     * 108 + 109 = 217.
     */
    private void drawScrollbarIndicator(int scrollbar, int contentHeight) {
        func_110628_a(leaderboardParts);
        RenderUtil.INSTANCE.drawTexture(472, 108 + (218 * scrollbar / (contentHeight - 250)), 16, 32, 158, 180, 16, 32, 1.0F, 512, 512);
    }

    /**
     * Redirects drawing into the offscreen framebuffer with a 436 x 246 orthographic view, y
     * growing downward, z moved to -200 inside the 100 to 300 depth range. It returns the previous
     * framebuffer binding and whether fog was on. That array must go to endBoardContent, which
     * pops the two matrices pushed here, so the two calls must pair within one board render.
     */
    private int[] beginBoardContent() {
        final int prevFbo = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
        final boolean fogWasEnabled = GL11.glIsEnabled(GL11.GL_FOG);

        framebuffer.bindViewport();
        GL11.glClearColor(0, 0, 0, 0);
        GL11.glDepthMask(true);
        // The depth mask is enabled just for the clear, because masked depth writes would leave
        // the depth buffer uncleared; content then draws with writes off again.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glDepthMask(false);

        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glOrtho(0, 436.0f, 246.0f, 0, 100, 300);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -200.0f);

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_BLEND);
        // Texturing is switched off only on the field_77476_b unit, and the active unit is set
        // back to field_77478_a; endBoardContent reverses this in the same order.
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);

        return new int[] {prevFbo, fogWasEnabled ? 1 : 0};
    }

    /**
     * Undoes beginBoardContent in reverse: GL switches, the modelview and projection matrices,
     * then the saved framebuffer and a viewport from the Minecraft display size. The captured
     * texture is drawn at board (26, 110) as 436 x 246 with a negative source height, flipping it
     * vertically; this is why hit tests add 26 to x and 110 to y.
     */
    private void endBoardContent(int[] state) {
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
        // Fog comes back only if it was on before; depth test and blending are enabled
        // unconditionally, and the outer glPopAttrib restores their earlier state.
        if (state[1] != 0) GL11.glEnable(GL11.GL_FOG);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);

        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);

        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, state[0]);
        GL11.glViewport(0, 0, Minecraft.func_71410_x().field_71443_c, Minecraft.func_71410_x().field_71440_d);
        framebuffer.getColorBufferTexture().bind();
        RenderUtil.INSTANCE.drawTexture(26, 110, 436, 246, 0, 512, 512, -512, 1.0F, 512, 512);
    }

    /**
     * Leaderboard layout: 38-unit rows with special styles for places 1 to 3 and the local player,
     * an optional pinned row for the player's own place, and reward tooltips.
     */
    private void renderLeaderboardBoard(TileLeaderboard tileLeaderboard, int facing, float partialTicks, float size) {
        LeaderboardDisplayData leaderboardDisplayData = leaderboardData.get(tileLeaderboard.getLeaderboardType());
        if (leaderboardDisplayData == null) return;
        // The pinned own row takes a row's height at the bottom, so the last place can scroll
        // up above it.
        final boolean pinned = leaderboardDisplayData.getThisPlayerPlace() != 0;
        // Example: 10 places plus a pinned row give (10 + 1) * 38 = 418 units of scrollable
        // content.
        final int contentHeight = (leaderboardDisplayData.getPlaces().size() + (pinned ? 1 : 0)) * 38;

        int[] mouse = projectMouse(tileLeaderboard, facing, partialTicks, size);
        int mouseX = mouse[0];
        int mouseY = mouse[1];

        updateScrollbarFromMouse(tileLeaderboard, mouseX, mouseY, contentHeight);

        drawScrollbarIndicator(tileLeaderboard.getScrollbar(), contentHeight);

        /* Main Button */
        if (313 <= mouseX && mouseX < 440 && 52 <= mouseY && mouseY < 85) {
            // Hover highlight for the button area 313 to 439 by 52 to 84; a left press while
            // hovering sends a single 0 byte on the leaderboard_main channel.
            RenderUtil.INSTANCE.drawTexture(313, 52, 126, 32, 0, 180, 126, 32, 1.0F, 512, 512);
            if (HandlerLeaderboardInput.INSTANCE.getLmbPress()) {
                try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); DataOutputStream dataOutputStream = new DataOutputStream(bytes)) {
                    dataOutputStream.writeByte(0);
                    dataOutputStream.flush();
                    Minecraft.func_71410_x().func_71391_r().func_72552_c(new Packet250CustomPayload("leaderboard_main", bytes.toByteArray()));
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /* Text Labels */
        RenderUtil.INSTANCE.drawText(leaderboardDisplayData.getBoardName(), 257, 28, 2.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Мои награды", 361, 64, 1.0f, true, 0xD7C78D, true);
        RenderUtil.INSTANCE.drawText("Дата начала:", 52, 56, 1.0f, RenderUtil.TextOffset.NO, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Дата окончания:", 52, 72, 1.0f, RenderUtil.TextOffset.NO, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText(dateFormat.format(leaderboardDisplayData.getSeasonStart()), 146, 56, 1.0f, RenderUtil.TextOffset.NO, 0xD7C78D, true);
        // The season end is optional; without it the end-date value is left blank.
        if (leaderboardDisplayData.getSeasonEnd() != null) RenderUtil.INSTANCE.drawText(dateFormat.format(leaderboardDisplayData.getSeasonEnd()), 146, 72, 1.0f, RenderUtil.TextOffset.NO, 0xD7C78D, true);
        RenderUtil.INSTANCE.drawText("Место", 48, 96, 1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Игрок", 152, 96, 1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Очки", 260, 96, 1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Награда", 376, 96, 1.0f, true, 0xFFFFFF, true);

        int[] fbState = beginBoardContent();
        int i = 0;
        for (LeaderboardDisplayData.LeaderboardPosition leaderboardPosition : leaderboardDisplayData.getPlaces()) {
            int index = i++;
            // Only rows with y between -38 and 246 are drawn. Row style is the index for places 1
            // to 3, 4 for the row whose username matches the local player, and 3 otherwise.
            int y = index * 38 - tileLeaderboard.getScrollbar();
            if (y <= 246 && y >= -38) {
                renderLeaderboardPlace(0, y, 0 <= index && index < 3 ? index : Objects.equals(leaderboardPosition.getUsername(), Minecraft.func_71410_x().field_71439_g.field_71092_bJ) ? 4 : 3, index + 1, leaderboardPosition);
            }
        }
        if (pinned) {
            thisPlayer.setPoints(leaderboardDisplayData.getThisPlayerPoints());
            thisPlayer.setUsername(Minecraft.func_71410_x().field_71439_g.field_71092_bJ);
            // At y 210 the pinned row fills the bottom 36 units of the 246-unit content area, and
            // it is drawn after the list so it covers any row scrolled beneath it.
            renderLeaderboardPlace(0, 210, 4, leaderboardDisplayData.getThisPlayerPlace(), thisPlayer);
        }
        endBoardContent(fbState);

        // 110 to 356 is the content area in board space; the pinned row covers it from 320.
        if (110 <= mouseY && mouseY < (pinned ? 320 : 357)) {
            // Reward hit test mirrors renderLeaderboardPlace in board space: rows shift down 110,
            // slots span y + 2 to y + 32, and x starts at 376 - n * 16, the row's 350 - n * 16
            // plus the 26 composite offset. With 3 rewards the slots begin at 328, 360 and 392.
            i = 0;
            for (LeaderboardDisplayData.LeaderboardPosition leaderboardPosition : leaderboardDisplayData.getPlaces()) {
                int y = i++ * 38 - tileLeaderboard.getScrollbar() + 110;
                List<ItemStack> items = leaderboardPosition.getReward();
                if (mouseY <= y + 32 && y + 2 <= mouseY && items != null) {
                    int j = 0;
                    for (ItemStack itemStack : items) {
                        int x = 376 - items.size() * 16 + j++ * 32;
                        if (x <= mouseX && mouseX <= x + 32) {
                            RenderUtil.INSTANCE.drawItemTooltip(itemStack, mouseX, mouseY, RenderUtil.TextOffset.CENTERED, RenderUtil.TextOffset.WIDTH, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gathers distinct non-null stat labels in first-seen order, so stats [A, B] and [B, C] give
     * columns [A, B, C]. Column positions come from the list index, so this order fixes the
     * layout.
     */
    private List<String> collectStatColumns(List<ItemInfoData.Entry> entries) {
        final List<String> columns = new ArrayList<>();
        for (ItemInfoData.Entry entry : entries) {
            for (ItemInfoData.Stat stat : entry.getStats()) {
                String label = stat.getLabel();
                if (label == null) continue;
                if (!columns.contains(label)) columns.add(label);
            }
        }
        return columns;
    }

    /**
     * Math.max keeps a board with no labelled stats from dividing by zero; with 0 or 1 column the
     * full 230 units form one column.
     */
    private int statColumnWidth(int columns) {
        return (STAT_AREA_RIGHT - STAT_AREA_LEFT) / Math.max(1, columns);
    }

    /**
     * Left edge of a column in row space; with 3 columns, column 2 starts at 200 + 2 * 76 = 352.
     */
    private int statColumnX(int idx, int columns) {
        return STAT_AREA_LEFT + idx * statColumnWidth(columns);
    }

    /**
     * Item info layout: title, a button that sends byte 3 then the tile's three block coordinates
     * as ints, column headers, 34-unit rows through the framebuffer, and tooltips for row and stat
     * icons. The button is handled before the empty-entry return, so it works on a board with no
     * entries.
     */
    private void renderItemInfoBoard(TileLeaderboard tileLeaderboard, int facing,
                                     float partialTicks, float size) {
        ItemInfoData data = itemInfoData.get(tileLeaderboard.getLeaderboardType());
        if (data == null) return;

        RenderUtil.INSTANCE.drawText(data.getBoardName(), 257, 28, 2.0f, true, 0xFFFFFF, true);

        int[] mouse = projectMouse(tileLeaderboard, facing, partialTicks, size);
        if (313 <= mouse[0] && mouse[0] < 440 && 52 <= mouse[1] && mouse[1] < 85) {
            func_110628_a(leaderboardParts);
            RenderUtil.INSTANCE.drawTexture(313, 52, 126, 32, 0, 212, 126, 32, 1.0F, 512, 512);
            if (HandlerLeaderboardInput.INSTANCE.getLmbPress()) {
                try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                     DataOutputStream dataOutputStream = new DataOutputStream(bytes)) {
                    dataOutputStream.writeByte(3);
                    dataOutputStream.writeInt(tileLeaderboard.field_70329_l);
                    dataOutputStream.writeInt(tileLeaderboard.field_70330_m);
                    dataOutputStream.writeInt(tileLeaderboard.field_70327_n);
                    dataOutputStream.flush();
                    Minecraft.func_71410_x().func_71391_r()
                            .func_72552_c(new Packet250CustomPayload(
                                    "leaderboard_main", bytes.toByteArray()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        RenderUtil.INSTANCE.drawText("Информация", 376, 64, 1.0f, true, 0xD7C78D, true);

        List<ItemInfoData.Entry> entries = data.getEntries();
        if (entries.isEmpty()) return;

        List<String> statLabels = collectStatColumns(entries);
        int colCount = statLabels.size();
        int colWidth = statColumnWidth(colCount);

        RenderUtil.INSTANCE.drawText("Предмет", 46, 96, 1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Название", 148, 96, 1.0f, true, 0xFFFFFF, true);
        for (int i = 0; i < colCount; i++) {
            // Headers are in board space, so the column edge gets the 26 composite offset; with 3
            // columns the first header is centred at 26 + 200 + 38 = 264.
            int colX = 26 + statColumnX(i, colCount);
            RenderUtil.INSTANCE.drawText(statLabels.get(i),
                    colX + colWidth / 2, 96, 1.0f, true, 0xFFFFFF, true);
        }

        int[] fbState;
        {
            // Rows are 32 units tall with a 2-unit gap; the same 34 is repeated in the tooltip
            // pass below and must stay in step.
            final int rowHeight = 34;
            final int contentHeight = entries.size() * rowHeight;
            updateScrollbarFromMouse(tileLeaderboard, mouse[0], mouse[1], contentHeight);
            drawScrollbarIndicator(tileLeaderboard.getScrollbar(), contentHeight);

            fbState = beginBoardContent();
            int i = 0;
            for (ItemInfoData.Entry entry : entries) {
                int y = i++ * rowHeight - tileLeaderboard.getScrollbar();
                if (y <= 246 && y >= -rowHeight) {
                    renderItemInfoRow(0, y, entry, statLabels);
                }
            }
            endBoardContent(fbState);
        }

        if (110 <= mouse[1] && mouse[1] < 357) {
            final int rowHeight = 34;
            int i = 0;
            for (ItemInfoData.Entry entry : entries) {
                int y = i++ * rowHeight - tileLeaderboard.getScrollbar() + 110;
                // Only the row under the cursor is examined, using the same 32-unit bounds the row
                // is drawn with.
                if (mouse[1] < y || mouse[1] > y + 32) continue;

                // The entry icon is drawn at row x 4 at double scale, so board x 30 to 61 covers
                // it; a hit there skips the stat checks for that row.
                if (entry.getIcon() != null && mouse[0] >= 30 && mouse[0] < 30 + 32) {
                    RenderUtil.INSTANCE.drawItemTooltip(entry.getIcon(),
                            mouse[0], mouse[1],
                            RenderUtil.TextOffset.CENTERED,
                            RenderUtil.TextOffset.WIDTH, 0);
                    continue;
                }

                // Stat icon bounds repeat renderItemInfoRow's arithmetic: a 16-unit icon, a 4-unit
                // gap and 0.85-scaled text. Example with 3 columns and 40-unit text: column 0
                // centre 238, total 60, start 208, so the icon spans board x 234 to 249. Only
                // stats with an item icon get a tooltip, even when an icon texture is what is
                // drawn.
                for (ItemInfoData.Stat stat : entry.getStats()) {
                    if (stat.getIcon() == null) continue;
                    String label = stat.getLabel();
                    if (label == null) continue;
                    int colIdx = statLabels.indexOf(label);
                    if (colIdx < 0) continue;

                    String text = stat.getValue() == null ? "" : stat.getValue();
                    int textW = (int) (Minecraft.func_71410_x().field_71466_p.func_78256_a(text) * 0.85f);
                    int totalW = 20 + textW;
                    int cellCenterX = statColumnX(colIdx, colCount)
                            + statColumnWidth(colCount) / 2;
                    int startX = cellCenterX - totalW / 2;
                    int iconX = 26 + startX;
                    if (mouse[0] >= iconX && mouse[0] < iconX + 16) {
                        RenderUtil.INSTANCE.drawItemTooltip(stat.getIcon(),
                                mouse[0], mouse[1],
                                RenderUtil.TextOffset.CENTERED,
                                RenderUtil.TextOffset.WIDTH, 0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Draws one info row in framebuffer space; stats whose label is missing from statLabels are
     * skipped, so every drawn stat lines up with a header.
     */
    private void renderItemInfoRow(int x, int y, ItemInfoData.Entry entry,
                                   List<String> statLabels) {
        func_110628_a(leaderboardParts);
        RenderUtil.INSTANCE.drawTexture(x, y, 436, 32, 0, 108, 436, 32, 1.0F, 512, 512);

        if (entry.getIcon() != null) {
            RenderUtil.INSTANCE.drawItemStack(x + 4, y, entry.getIcon(), 2.0f);
        }
        RenderUtil.INSTANCE.drawText(entry.getName(), x + 44, y + 12, 1.0f, RenderUtil.TextOffset.NO, 0xFFFFFF, true);

        int colCount = statLabels.size();
        final float statScale = 0.85f;
        final int statIconSize = 16;
        final int gap = 4;
        for (ItemInfoData.Stat stat : entry.getStats()) {
            String label = stat.getLabel();
            if (label == null) continue;
            int colIdx = statLabels.indexOf(label);
            if (colIdx < 0) continue;
            int centerX = x + statColumnX(colIdx, colCount)
                    + statColumnWidth(colCount) / 2;
            String textVal = stat.getValue() == null ? "" : stat.getValue();
            int textW = (int) (Minecraft.func_71410_x().field_71466_p
                    .func_78256_a(textVal) * statScale);

            // An icon texture takes precedence over an item icon. Both variants centre icon, gap
            // and text as one block, sampling the texture as a 16 x 16 region of a 16 x 16 image,
            // while a stat with neither centres only its text.
            if (stat.getIconTexture() != null) {
                int totalW = statIconSize + gap + textW;
                int startX = centerX - totalW / 2;
                func_110628_a(new ResourceLocation(stat.getIconTexture()));
                RenderUtil.INSTANCE.drawTexture(startX, y + 8,
                        statIconSize, statIconSize, 0, 0, statIconSize, statIconSize, 1.0F,
                        statIconSize, statIconSize);
                RenderUtil.INSTANCE.drawText(textVal,
                        startX + statIconSize + gap, y + 12,
                        statScale, false, 0xFFFF55, true);
            } else if (stat.getIcon() != null) {
                int totalW = statIconSize + gap + textW;
                int startX = centerX - totalW / 2;
                RenderUtil.INSTANCE.drawItemStack(startX, y, stat.getIcon(), 1.0f);
                RenderUtil.INSTANCE.drawText(textVal, startX + statIconSize + gap, y + 12,
                        statScale, false, 0xFFFF55, true);
            } else {
                RenderUtil.INSTANCE.drawText(textVal, centerX - textW / 2, y + 12,
                        statScale, false, 0xFFFF55, true);
            }
        }
    }

    /**
     * Unlock schedule layout: title, four column headers and 22-unit rows through the framebuffer,
     * with no button and no tooltip pass; the cursor is projected only to drive scrolling.
     */
    private void renderUnlockScheduleBoard(TileLeaderboard tileLeaderboard, int facing,
                                           float partialTicks, float size) {
        UnlockScheduleData data = unlockScheduleData.get(tileLeaderboard.getLeaderboardType());
        if (data == null) return;

        RenderUtil.INSTANCE.drawText(data.getBoardName(), 257, 28, 2.0f, true, 0xFFFFFF, true);

        List<UnlockScheduleData.Entry> entries = data.getEntries();
        if (entries.isEmpty()) return;

        final int headerY = 96;
        drawUnlockScheduleHeaders(headerY);

        // Rows are 20 units tall with a 2-unit gap.
        final int rowHeight = 22;
        final int contentHeight = entries.size() * rowHeight;
        int[] mouse = projectMouse(tileLeaderboard, facing, partialTicks, size);
        updateScrollbarFromMouse(tileLeaderboard, mouse[0], mouse[1], contentHeight);
        drawScrollbarIndicator(tileLeaderboard.getScrollbar(), contentHeight);

        int[] fbState = beginBoardContent();
        int i = 0;
        for (UnlockScheduleData.Entry entry : entries) {
            int y = i++ * rowHeight - tileLeaderboard.getScrollbar();
            if (y <= 246 && y >= -rowHeight) {
                renderUnlockRow(0, y, entry);
            }
        }
        endBoardContent(fbState);
    }

    // Headers are drawn in board space, 26 pixels right of the framebuffer content
    void drawUnlockScheduleHeaders(int headerY) {
        RenderUtil.INSTANCE.drawText("Название", 26 + UNLOCK_CENTER_NAME, headerY,
                1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Дата", 26 + UNLOCK_CENTER_DATE, headerY,
                1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Время", 26 + UNLOCK_CENTER_TIME, headerY,
                1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText("Описание", 26 + UNLOCK_CENTER_DESC, headerY,
                1.0f, true, 0xFFFFFF, true);
    }

    /**
     * Turns & codes into § formatting codes, case-insensitively, for 0-9, A-F, K-O and R, so &aHi
     * becomes §aHi while &z stays as it is. Null becomes an empty string.
     */
    private static String translateColorCodes(String text) {
        if (text == null) return "";
        return text.replaceAll("(?i)&([0-9A-FK-OR])", "§$1");
    }

    /**
     * Underscores in the name become spaces before color codes are translated, and labels are
     * joined with single spaces as the description. A missing unlock time shows ? in both the date
     * and time columns. Text is centred on the column centres without the 26 offset, since this
     * runs inside the framebuffer.
     */
    void renderUnlockRow(int x, int y, UnlockScheduleData.Entry entry) {
        func_110628_a(leaderboardParts);
        RenderUtil.INSTANCE.drawTexture(x, y, 436, 20, 0, 108, 436, 20, 1.0F, 512, 512);

        String name = translateColorCodes(entry.getName() == null
                ? "" : entry.getName().replace('_', ' '));
        String title = translateColorCodes(String.join(" ", entry.getLabels()));

        String date = entry.getUnlockAt() != null
                ? unlockDateOnlyFormat.format(entry.getUnlockAt()) : "?";
        String time = entry.getUnlockAt() != null
                ? unlockTimeOnlyFormat.format(entry.getUnlockAt()) : "?";

        RenderUtil.INSTANCE.drawText(name, x + UNLOCK_CENTER_NAME, y + 6,
                1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText(date, x + UNLOCK_CENTER_DATE, y + 6,
                1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText(time, x + UNLOCK_CENTER_TIME, y + 6,
                1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText(title, x + UNLOCK_CENTER_DESC, y + 6,
                1.0f, true, 0xFFFFFF, true);
    }

    /**
     * usage selects a 36-unit-tall strip of the parts sheet at v = 36 * usage; the player head is
     * drawn only for a non-empty username.
     */
    private void renderLeaderboardPlace(int x, int y, int usage, int place, LeaderboardDisplayData.LeaderboardPosition leaderboardPosition) {
        func_110628_a(leaderboardParts);
        RenderUtil.INSTANCE.drawTexture(x, y, 436, 36, 0, 36 * usage, 436, 36, 1.0F, 512, 512);
        String username = leaderboardPosition.getUsername();
        if (!username.isEmpty()) {
            ResourceLocation locationSkull = AbstractClientPlayer.func_110305_h(username);
            AbstractClientPlayer.func_110304_a(locationSkull, username);
            func_110628_a(locationSkull);
            RenderUtil.INSTANCE.drawTexture(x + 54, y + 2, 32, 32, 64, 128, 64, 128, 1.0F, 512, 512);
        }

        GL11.glEnable(GL11.GL_ALPHA_TEST);

        func_110628_a(leaderboardParts);
        // Slot backgrounds are drawn in a first pass while the parts sheet is bound, items in a
        // second. Both use x + 350 - n * 16 + i * 32, which centres the n slots on x + 350.
        List<ItemStack> items = leaderboardPosition.getReward();
        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                RenderUtil.INSTANCE.drawTexture(x + 350 - items.size() * 16 + i * 32, y + 2, 32, 32, 126, 180, 32, 32, 1.0F, 512, 512);
            }
            int c = 0;
            for (ItemStack item : items) {
                RenderUtil.INSTANCE.drawItemStack(x + 350 - items.size() * 16 + (c++) * 32, y + 2, item, 2.0f);
            }
        }
        RenderUtil.INSTANCE.drawText(String.valueOf(place), x + 22, y + 14, 1.0f, true, 0xFFFFFF, true);
        RenderUtil.INSTANCE.drawText(username, x + 94, y + 14, 1.0f, RenderUtil.TextOffset.NO, 0xFFFFFF, true);
        // Points get a star prefix and US digit grouping, so 1500 shows as ✯1,500.
        RenderUtil.INSTANCE.drawText('✯' + pointsFormat.format(leaderboardPosition.getPoints()), x + 234, y + 14, 1.0f, true, 0xFFFF55, true);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Clamps scroll to the range 0 to contentHeight - boardHeight; when content is shorter than
     * the board the upper bound is negative and the result is 0. Example: scroll 200 with 418
     * content and a 250 board gives 168.
     */
    public int calculateScroll(int scroll, int boardHeight, int contentHeight) {
        return Math.max(Math.min(scroll, contentHeight - boardHeight), 0);
    }
}
