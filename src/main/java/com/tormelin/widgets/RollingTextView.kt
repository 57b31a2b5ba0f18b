/*
 * A text view that rolls from one text to the next (the reward amount of the player's earn-cash
 * float): while its animator runs, the old text slides up and out as the new one slides in. With
 * rollingMode 1 only the characters that differ roll; otherwise the whole text does. The caller
 * runs the animator (rollingConfig gives its duration) and redraws the view on each frame.
 */
package com.tormelin.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** How long a roll lasts; null until setDuration, and then nothing rolls. */
    class RollingConfig(@JvmField var duration: Long)

    var rollingConfig: RollingConfig? = null
    var rollingMode = 0
    var animator: ValueAnimator? = null
    private var fromText: String = ""

    fun setDuration(duration: Int) {
        rollingConfig = (rollingConfig ?: RollingConfig(0)).apply { this.duration = duration.toLong() }
    }

    /** Shows to, remembering from as the text that rolls out. */
    fun setRollingText(from: String, to: String) {
        fromText = from
        text = to
    }

    fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        val running = animator
        if (running == null || !running.isRunning) {
            super.onDraw(canvas)
            return
        }
        val to = text.toString()
        val fraction = running.animatedFraction
        val p = paint
        p.color = currentTextColor
        val height = (this.height - paddingTop - paddingBottom).toFloat()
        val baseline = paddingTop + (height - p.descent() - p.ascent()) / 2
        var x = paddingLeft + (width - paddingLeft - paddingRight - p.measureText(to)) / 2
        for (i in to.indices) {
            val c = to[i].toString()
            val old = fromText.getOrNull(i)?.toString() ?: ""
            if (rollingMode == 1 && old == c) {
                canvas.drawText(c, x, baseline, p)
            } else {
                canvas.drawText(old, x, baseline - height * fraction, p)
                canvas.drawText(c, x, baseline + height * (1 - fraction), p)
            }
            x += p.measureText(c)
        }
    }
}
