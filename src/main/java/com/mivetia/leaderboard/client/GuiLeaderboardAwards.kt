package com.mivetia.leaderboard.client

import com.mivetia.leaderboard.client.RenderUtil.drawText
import com.mivetia.leaderboard.client.RenderUtil.drawTexture

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException

import net.minecraft.item.ItemStack
import net.minecraft.network.packet.Packet250CustomPayload
import net.minecraft.util.ResourceLocation

import org.lwjgl.input.Mouse

class GuiLeaderboardAwards : GuiAbstract(512, 376) {
    val awardsBG = ResourceLocation("leaderboard:event_awards_clear.png")
    val leaderboardParts = ResourceLocation("leaderboard:event_details_clear.png")

    var scroll = 0
        private set

    var displayData: Awards? = null

    override fun renderAll() {
        RenderUtil.INSTANCE.bindTexture(awardsBG)
        drawTexture(RenderUtil.INSTANCE, 0, 0, 512, 376, 0, 0, 0, 0, 0f, 0, 0, 1984, null)


        RenderUtil.INSTANCE.bindTexture(leaderboardParts)

        // Close button
        if (drawButton(434, 38, 20, 20, 302, 180)) {
            field_73882_e.field_71439_g.func_71053_j()
        }

        // Only the background and close button are drawn until displayData is set.
        val m = displayData ?: return

        val rewardHeight = 36
        // Each row takes 38 units: 36 high plus a 2-unit gap.
        val totalHeight = m.awards.size * (rewardHeight + 2)

        // Scroll
        if (isMouseOver(26, 98, 436, 258) && Mouse.next()) {
            // Mouse.next consumes one queued event. A positive wheel delta scrolls up.
            scroll -= Mouse.getEventDWheel() / 4
        }
        scroll = calculateScroll(472, 96, 16, 262, scroll, totalHeight)
        // 230 is the 262 track minus the 32 thumb, so scroll 0..totalHeight - 262 maps to 0..230.
        drawTexture(RenderUtil.INSTANCE, 472, 96 + scroll * 230 / (totalHeight - 262), 16, 32, 158, 180, 0, 0, 0f, 0, 0, 1984, null)

        // Title
        drawText(RenderUtil.INSTANCE, "Мои награды", 257, 40, 2f, true, 0, false, 96, null)
        // Headers
        drawText(RenderUtil.INSTANCE, "Награда", 112, 84, 0f, true, 0, false, 104, null)
        drawText(RenderUtil.INSTANCE, "Место", 224, 84, 0f, true, 0, false, 104, null)
        drawText(RenderUtil.INSTANCE, "Источник", 322, 84, 0f, true, 0, false, 104, null)

        var hovered: ItemStack? = null
        // Only records the hovered stack. Its tooltip is drawn after clipping so the viewport does
        // not cut it.
        renderClipped(26, 98, 436, 258) {
            m.awards.forEachIndexed { i, it ->
                val res = drawReward(i, 26, 98 + i * (rewardHeight + 2) - scroll, it)
                if (res != null) hovered = res
            }
        }
        hovered?.let { tt ->
            func_74184_a(tt, mX, mY)
        }
    }

    private fun drawReward(i: Int, x: Int, y: Int, award: Awards.Award): ItemStack? {
        RenderUtil.INSTANCE.bindTexture(leaderboardParts)
        drawTexture(RenderUtil.INSTANCE, x, y, 436, 36, 0, 108, 0, 0, 0f, 0, 0, 1984, null)
        drawTexture(RenderUtil.INSTANCE, x + 370, y + 2, 64, 32, 174, 180, 0, 0, 0f, 0, 0, 1984, null)

        // Rows scrolled out of the viewport still hit-test. Requiring the mouse inside it stops
        // clicks on hidden rows.
        if (drawButton(x + 370, y + 2, 64, 32, 238, 180) && isMouseOver(26, 98, 436, 258)) {
            try {
                // Field order (byte 1, row index, award id) is the payload layout sent on
                // "leaderboard_main".
                ByteArrayOutputStream().use { os ->
                    DataOutputStream(os).use { dos ->
                        dos.writeByte(1)
                        dos.writeInt(i)
                        dos.writeUTF(award.id)
                        dos.flush()

                        field_73882_e.func_71391_r().func_72552_c(Packet250CustomPayload("leaderboard_main", os.toByteArray()))
                    }
                }
            } catch (e: IOException) {
                // The failure is only logged and the frame continues.
                e.printStackTrace()
            }
        }

        drawText(RenderUtil.INSTANCE, award.place.toString(), x + 110 + 88, y + 14, 0f, true, 0, false, 104, null)
        drawText(RenderUtil.INSTANCE, award.source, x + 176 + 120, y + 14, 0f, true, 0, false, 104, null)
        drawText(RenderUtil.INSTANCE, "Получить", x + 278 + 124, y + 14, 0f, true, 0xd7c78d, false, 72, null)

        // Rewards
        var hovered: ItemStack? = null
        // Uses 32-unit slots centered on x + 86. Three rewards start at x + 38, x + 70 and x +
        // 102.
        award.rewards.forEachIndexed { i, it ->
            if (drawItemStack(x + 86 - award.rewards.size * 16 + i * 32, y + 2, it, 2f) && isMouseOver(26, 98, 436, 258)) {
                hovered = it
            }
        }
        return hovered;
    }
}
