/*
 * Shows the player's awards as a scrollable list of rows, each with reward item stacks, a place, a
 * source and a claim button. Once displayData is set, renderAll handles wheel and drag scrolling,
 * draws the rows through drawReward inside a clipped viewport, and then shows the hovered item's
 * tooltip. Pressing a claim button sends a leaderboard_main payload holding the byte 1, the row
 * index and the award id.
 */
package com.mivetia.leaderboard.client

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
        RenderUtil.INSTANCE.drawTexture(0, 0, 512, 376, 0, 0, 512, 376, 1f, 512, 512)


        RenderUtil.INSTANCE.bindTexture(leaderboardParts)

        // Close button
        if (drawButton(434, 38, 20, 20, 302, 180)) {
            field_73882_e.field_71439_g.func_71053_j()
        }

        // Without data, only the background and the close button are drawn.
        val data = displayData ?: return

        val rewardHeight = 36
        val totalHeight = data.awards.size * (rewardHeight + 2)

        // Scroll
        if (isMouseOver(26, 98, 436, 258) && Mouse.next()) {
            // Mouse.next() consumes one queued mouse event. Its wheel delta is divided by 4 and
            // subtracted, so a downward wheel turn raises scroll.
            scroll -= Mouse.getEventDWheel() / 4
        }
        scroll = calculateScroll(472, 96, 16, 262, scroll, totalHeight)
        // The 32-unit thumb travels 230 units (the 262-unit track minus the thumb), in proportion
        // to scroll over the scrollable range.
        RenderUtil.INSTANCE.drawTexture(472, 96 + scroll * 230 / (totalHeight - 262), 16, 32, 158, 180, 16, 32, 1f, 512, 512)

        // Title
        RenderUtil.INSTANCE.drawText("Мои награды", 257, 40, 2f, true, 0xFFFFFF, true)
        // Headers
        RenderUtil.INSTANCE.drawText("Награда", 112, 84, 1f, true, 0xFFFFFF, true)
        RenderUtil.INSTANCE.drawText("Место", 224, 84, 1f, true, 0xFFFFFF, true)
        RenderUtil.INSTANCE.drawText("Источник", 322, 84, 1f, true, 0xFFFFFF, true)

        var hovered: ItemStack? = null
        renderClipped(26, 98, 436, 258) {
            data.awards.forEachIndexed { i, it ->
                val res = drawReward(i, 26, 98 + i * (rewardHeight + 2) - scroll, it)
                if (res != null) hovered = res
            }
        }
        // The tooltip is drawn after renderClipped ends, so the viewport does not cut it off.
        hovered?.let { stack ->
            func_74184_a(stack, mX, mY)
        }
    }

    private fun drawReward(i: Int, x: Int, y: Int, award: Awards.Award): ItemStack? {
        RenderUtil.INSTANCE.bindTexture(leaderboardParts)
        RenderUtil.INSTANCE.drawTexture(x, y, 436, 36, 0, 108, 436, 36, 1f, 512, 512)
        RenderUtil.INSTANCE.drawTexture(x + 370, y + 2, 64, 32, 174, 180, 64, 32, 1f, 512, 512)

        // Also requiring the mouse inside the viewport stops rows scrolled out of sight, which are
        // clipped but still laid out, from sending a claim.
        if (drawButton(x + 370, y + 2, 64, 32, 238, 180) && isMouseOver(26, 98, 436, 258)) {
            try {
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
                e.printStackTrace()
            }
        }

        RenderUtil.INSTANCE.drawText(award.place.toString(), x + 110 + 88, y + 14, 1f, true, 0xFFFFFF, true)
        RenderUtil.INSTANCE.drawText(award.source, x + 176 + 120, y + 14, 1f, true, 0xFFFFFF, true)
        RenderUtil.INSTANCE.drawText("Получить", x + 278 + 124, y + 14, 1f, true, 0xd7c78d, true)

        // Rewards
        var hovered: ItemStack? = null
        award.rewards.forEachIndexed { i, it ->
            if (drawItemStack(x + 86 - award.rewards.size * 16 + i * 32, y + 2, it, 2f) && isMouseOver(26, 98, 436, 258)) {
                hovered = it
            }
        }
        return hovered;
    }
}
