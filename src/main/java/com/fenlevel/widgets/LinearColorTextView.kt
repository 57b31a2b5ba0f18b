package com.fenlevel.widgets

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line scrolling (marquee) text whose letters fade left to right from [startColor] to
 * [endColor]; both start as the text colour.
 */
class LinearColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var startColor = currentTextColor
    var endColor = currentTextColor

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient(w)
    }

    /** The fade runs from the first of [colors] to the last. */
    fun setColors(colors: IntArray) {
        startColor = colors.first()
        endColor = colors.last()
        applyGradient(width)
        invalidate()
    }

    private fun applyGradient(w: Int) {
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }
}
