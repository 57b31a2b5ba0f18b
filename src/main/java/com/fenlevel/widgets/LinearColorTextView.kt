package com.fenlevel.widgets

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line scrolling (marquee) text whose letters fade left to right through the colours given
 * to [setColors]; without them it keeps the text colour.
 */
class LinearColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var colors: IntArray? = null

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    fun setColors(colors: IntArray) {
        this.colors = colors
        applyGradient(width)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient(w)
    }

    private fun applyGradient(w: Int) {
        val colors = colors ?: return
        if (w > 0 && colors.size >= 2) {
            paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        }
    }
}
