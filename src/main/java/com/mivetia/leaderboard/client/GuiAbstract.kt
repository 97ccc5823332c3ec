/*
 * Base screen that lays out a fixed-size GUI of guiXSize by guiYSize units, drawn at double size
 * and centred. The projection is enlarged by scaleFactorFix when the doubled GUI would not fit.
 * func_73866_w_ must run first, because it fixes scaleFactorFix and the origin that every later
 * conversion uses. Each frame, func_73863_a turns the mouse into GUI units (mX, mY), detects fresh
 * left presses, sets up the projection and then calls the subclass's renderAll. The drawing
 * helpers that renderAll uses, for buttons, item stacks, scrollbars and clipping, all read that
 * per-frame mouse state.
 */
package com.mivetia.leaderboard.client

import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityClientPlayerMP
import net.minecraft.client.gui.inventory.GuiContainer
import net.minecraft.item.ItemStack

import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse
import org.lwjgl.opengl.GL11

import kotlin.math.max
import kotlin.math.min

abstract class GuiAbstract(private val guiXSize: Int, private val guiYSize: Int) : GuiContainer(ContainerPlaceholder()) {
    var mX = 0
        private set
    var mY = 0
        private set
    /**
     * leftClick is true only on the frame the left button goes from up to down. leftDown starts
     * true, so a button already held when the screen opens does not count as a click.
     */
    private var leftClick = false
    private var leftDown = true
    var scaleFactorFix = 1
        private set

    /**
     * guiXPos and guiYPos are the GUI's top-left corner in the enlarged coordinate space that
     * glOrtho sets up in func_73863_a, not in GUI units.
     */
    val guiXPos: Int
        get() = field_74198_m

    val guiYPos: Int
        get() = field_74197_n

    val player: EntityClientPlayerMP = Minecraft.func_71410_x().field_71439_g

    init {
        field_74194_b = this.guiXSize
        field_74195_c = this.guiYSize
    }

    override fun func_73866_w_() {
        Keyboard.enableRepeatEvents(true)
        field_73882_e.field_71439_g.field_71070_bA = field_74193_d
        // The result is 1 if the doubled GUI fits inside field_71443_c by field_71440_d, 2 if the
        // GUI fits at single size, and otherwise 4. For 512x376, that is 1 for 1920x1080, 2 for
        // 800x600 (1024 > 800 but 1024 <= 1600), and 4 for 600x350 (752 > 700).
        scaleFactorFix = when {
            (guiXSize * 2 <= field_73882_e.field_71443_c * 2 && guiYSize * 2 <= field_73882_e.field_71440_d * 2) -> when {
                (guiXSize * 2 <= field_73882_e.field_71443_c && guiYSize * 2 <= field_73882_e.field_71440_d) -> 1
                else -> 2
            }
            else -> 4
        }
        field_74198_m = (field_73882_e.field_71443_c * scaleFactorFix - guiXSize * 2) / 2
        field_74197_n = (field_73882_e.field_71440_d * scaleFactorFix - guiYSize * 2) / 2
        // Snapping the origin down to a multiple of scaleFactorFix keeps the divisions by
        // scaleFactorFix in renderClipped exact. For 800x600 at scale 2 the origin is (288, 224),
        // which is already even.
        field_74198_m -= field_74198_m % scaleFactorFix
        field_74197_n -= field_74197_n % scaleFactorFix


    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        func_73873_v_()
        // The mouse is scaled into projection units, shifted by the origin and halved to undo the
        // 2x draw scale. Y is flipped first because LWJGL counts from the bottom. For example,
        // scale 2, guiXPos 288 and Mouse.getX() 400 give (800 - 288) / 2 = 256.
        mX = (Mouse.getX() * scaleFactorFix - guiXPos) / 2
        mY = ((field_73882_e.field_71440_d - Mouse.getY()) * scaleFactorFix - guiYPos) / 2
        if (Mouse.isButtonDown(0)) {
            leftClick = !leftDown
            leftDown = true
        } else {
            leftDown = false
            leftClick = false
        }
        GL11.glMatrixMode(GL11.GL_PROJECTION)
        GL11.glPushMatrix()
        GL11.glLoadIdentity()
        // A near plane of 1000 and a far plane of 3000, together with the -2000 translate below,
        // put the GUI plane in the middle of the depth range.
        GL11.glOrtho(0.0, field_73882_e.field_71443_c.toDouble() * scaleFactorFix, field_73882_e.field_71440_d.toDouble() * scaleFactorFix, 0.0, 1000.0, 3000.0)
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
        GL11.glPushMatrix()
        GL11.glLoadIdentity()
        GL11.glTranslatef(guiXPos.toFloat(), guiYPos.toFloat(), -2000f)

        GL11.glEnable(GL11.GL_BLEND)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)
        GL11.glDisable(GL11.GL_ALPHA_TEST)
        GL11.glDisable(GL11.GL_DEPTH_TEST)
        GL11.glDisable(GL11.GL_CULL_FACE)

        GL11.glColor3f(1f, 1f, 1f)

        // Everything renderAll draws is doubled, so subclasses work in GUI units. The matrix pop
        // below discards this scale.
        GL11.glScalef(2f, 2f, 1f)
        renderAll()
        GL11.glScalef(2f, 2f, 1f)

        GL11.glPopMatrix()
        GL11.glMatrixMode(GL11.GL_PROJECTION)
        GL11.glPopMatrix()
        GL11.glMatrixMode(GL11.GL_MODELVIEW)
    }

    override fun func_74185_a(partialTicks: Float, mouseX: Int, mouseY: Int) {

    }

    abstract fun renderAll()

    /**
     * The hover texture is drawn only while the mouse is over the button. The method returns
     * leftClick, so it is true once per fresh press over the button.
     */
    fun drawButton(x: Int, y: Int, width: Int, height: Int, u: Int, v: Int, textureWidth: Int = 512, textureHeight: Int = textureWidth): Boolean {
        return if (isMouseOver(x, y, width, height)) {
            RenderUtil.INSTANCE.drawTexture(x, y, width, height, u, v, width, height, 1f, textureWidth, textureHeight)
            leftClick
        } else false
    }

    fun drawItemStack(x: Int, y: Int, itemStack: ItemStack, scale: Float): Boolean {
        // Saving all attributes and the matrix stops the alpha, blend and depth changes and the
        // scale from leaking into the rest of the frame.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS)

        GL11.glPushMatrix()

        GL11.glTranslatef(x.toFloat(), y.toFloat(), 0f)
        GL11.glScalef(scale, scale, scale)

        GL11.glEnable(GL11.GL_ALPHA_TEST)
        GL11.glDisable(GL11.GL_BLEND)
        GL11.glEnable(GL11.GL_DEPTH_TEST)

        field_74196_a.field_77023_b = 100.0f
        field_74196_a.func_82406_b(field_73886_k, field_73882_e.func_110434_K(), itemStack, 0, 0)
        field_74196_a.func_94148_a(field_73886_k, field_73882_e.func_110434_K(), itemStack, 0, 0, null)
        field_74196_a.field_77023_b = 0.0f

        GL11.glPopMatrix()

        GL11.glPopAttrib()

        // Hovered
        if (isMouseOver(x, y, (16 * scale).toInt(), (16 * scale).toInt())) {
            // The highlight is drawn after the pops, so it sits in plain GUI units over the
            // 16*scale square the item filled.
            RenderUtil.INSTANCE.drawHoveredRect(x, y, (16 * scale).toInt(), (16 * scale).toInt(), 0xffffff7f.toInt())
            return true
        }
        return false
    }

    fun calculateScroll(x: Int, y: Int, width: Int, height: Int, currentScroll: Int, maxScroll: Int): Int {
        var newScroll = currentScroll
        if (isMouseOver(x, y, width, height) && leftDown) {
            // While the button is held over the track, the mouse height, less a 16-unit
            // half-thumb, maps onto the range. Example: y 96, height 262, maxScroll 380 and mY 227
            // give 115 * 118 / 230 = 59.
            newScroll = (mY - y - 16) * (maxScroll - height) / (height - 32)
        }
        // maxScroll is the content height, so the upper bound is content minus viewport. When the
        // content is shorter than the viewport, the outer max pins scroll to 0.
        return max(min(newScroll, maxScroll - height), 0)
    }

    /**
     * Clips what block draws to the x, y, width, height box of this screen's units, in window
     * pixels with a bottom-left origin.
     */
    fun renderClipped(x: Int, y: Int, width: Int, height: Int, block: () -> Unit) {
        GL11.glEnable(GL11.GL_SCISSOR_TEST)
        // Example: x 26 with guiXPos 288 at scale 2 gives a left edge of (288 + 52) / 2 = 170
        // window pixels.
        GL11.glScissor((guiXPos + x * 2) / scaleFactorFix, field_73882_e.field_71440_d - (guiYPos + (y + height) * 2) / scaleFactorFix, width * 2 / scaleFactorFix, height * 2 / scaleFactorFix)
        block()
        GL11.glDisable(GL11.GL_SCISSOR_TEST)
    }

    fun isMouseOver(x: Int, y: Int, width: Int, height: Int): Boolean {
        // The bounds are inclusive, so the hit area is one unit wider and taller than width and
        // height.
        return (mX >= x) && (mY >= y) && (mX <= x + width) && (mY <= y + height)
    }
}
