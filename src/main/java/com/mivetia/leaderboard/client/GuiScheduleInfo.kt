/*
 * Shows a board's unlock schedule as a read-only list: a title from data.boardName, then headers
 * and scrollable rows from data.entries. Each row is drawn by RenderBlockLeaderboard inside a
 * clipped viewport. With no entries, the screen stops after the title.
 */
package com.mivetia.leaderboard.client

import com.mivetia.leaderboard.UnlockScheduleData

import net.minecraft.util.ResourceLocation

import org.lwjgl.input.Mouse

class GuiScheduleInfo(private val data: UnlockScheduleData) : GuiAbstract(512, 376) {
    private val scheduleBG = ResourceLocation("leaderboard:event_leaderboard_unlockschedule_clear.png")
    private val leaderboardParts = ResourceLocation("leaderboard:event_details_clear.png")

    private var scroll = 0

    override fun renderAll() {
        RenderUtil.INSTANCE.bindTexture(scheduleBG)
        RenderUtil.INSTANCE.drawTexture(0, 0, 512, 376, 0, 0, 512, 376, 1f, 512, 512)

        RenderUtil.INSTANCE.bindTexture(leaderboardParts)

        // Close button
        if (drawButton(434, 38, 20, 20, 302, 180)) {
            field_73882_e.field_71439_g.func_71053_j()
        }

        // Title
        RenderUtil.INSTANCE.drawText(data.boardName, 257, 40, 2f, true, 0xFFFFFF, true)

        val entries = data.entries
        if (entries.isEmpty()) return

        RenderBlockLeaderboard.INSTANCE.drawUnlockScheduleHeaders(84)

        val rowHeight = 22
        val totalHeight = entries.size * rowHeight

        // Scroll
        if (isMouseOver(26, 98, 436, 258) && Mouse.next()) {
            scroll -= Mouse.getEventDWheel() / 4
        }
        scroll = calculateScroll(472, 96, 16, 262, scroll, totalHeight)
        // The thumb is drawn only when the rows overflow the 258-unit viewport, which also keeps
        // the divisor positive.
        if (totalHeight > 258) {
            RenderUtil.INSTANCE.drawTexture(472, 96 + scroll * 230 / (totalHeight - 258), 16, 32, 158, 180, 16, 32, 1f, 512, 512)
        }

        // Clipped to the 26,98 436x258 viewport.
        renderClipped(26, 98, 436, 258) {
            var j = 0
            for (entry in entries) {
                val y = 98 + j * rowHeight - scroll
                j++
                if (y <= 356 && y >= 98 - rowHeight) {
                    RenderBlockLeaderboard.INSTANCE.renderUnlockRow(26, y, entry)
                }
            }
        }
    }
}
