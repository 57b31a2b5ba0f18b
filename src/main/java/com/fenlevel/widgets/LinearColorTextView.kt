package com.fenlevel.widgets

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line scrolling (marquee) text whose letters fade left to right from [startColor] to
 * [endColor]; both start as the text colour. setColors gives the fade more stops.
 */
class LinearColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var startColor = currentTextColor
    var endColor = currentTextColor
    private var colors: IntArray? = null

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val stops = colors
        paint.shader = if (stops != null && stops.size > 1) {
            LinearGradient(0f, 0f, w.toFloat(), 0f, stops, null, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
    }

    /** The letters run through [colors] left to right, evenly spaced; one colour is a plain text colour. */
    fun setColors(colors: IntArray) {
        this.colors = colors
        if (colors.size == 1) {
            startColor = colors[0]
            endColor = colors[0]
        }
        onSizeChanged(width, height, width, height)
        invalidate()
    }
}
