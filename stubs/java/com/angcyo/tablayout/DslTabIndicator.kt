/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): the line under the
 * selected tab. Its width is B, or else that of the view with id G inside the tab, or else the
 * tab's; its height is A; it is drawn with the drawable x tinted with y, or filled with y.
 */
package com.angcyo.tablayout

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View

class DslTabIndicator(private val tabLayout: DslTabLayout) {
    /** Height in pixels. */
    @JvmField
    var A: Int = 0
    /** Width in pixels; 0 follows the tab's content. */
    @JvmField
    var B: Int = 0
    /** The id of the view inside a tab whose width the indicator follows. */
    @JvmField
    var G: Int = View.NO_ID
    /** The drawable. */
    @JvmField
    var x: Drawable? = null
    /** The colour. */
    @JvmField
    var y: Int = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Sets the drawable, tinted with the colour. */
    fun s(drawable: Drawable?) {
        x = drawable?.mutate()?.apply {
            if (y != 0) colorFilter = PorterDuffColorFilter(y, PorterDuff.Mode.SRC_IN)
        }
        tabLayout.invalidate()
    }

    internal fun draw(canvas: Canvas, tab: View, offsetX: Float) {
        val content = if (G != View.NO_ID) tab.findViewById<View>(G) ?: tab else tab
        val width = if (B > 0) B else content.width
        val height = if (A > 0) A else (tab.resources.displayMetrics.density * 3).toInt()
        val centre = tab.left + offsetX + tab.width / 2f
        val left = (centre - width / 2f).toInt()
        val bottom = tabLayout.height - tabLayout.paddingBottom
        val drawable = x
        if (drawable != null) {
            drawable.setBounds(left, bottom - height, left + width, bottom)
            drawable.draw(canvas)
        } else {
            paint.color = y
            canvas.drawRect(left.toFloat(), (bottom - height).toFloat(), (left + width).toFloat(), bottom.toFloat(), paint)
        }
    }
}
