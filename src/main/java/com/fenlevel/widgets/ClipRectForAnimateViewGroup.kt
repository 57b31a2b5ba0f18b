package com.fenlevel.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that draws its children only inside its own bounds, so a child animated across it (the
 * scroll light) never shows outside; with a clip radius the corners of the bounds are rounded.
 */
class ClipRectForAnimateViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var clipRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        val saved = canvas.save()
        if (clipRadius > 0f) {
            clipPath.reset()
            clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), clipRadius, clipRadius, Path.Direction.CW)
            canvas.clipPath(clipPath)
        } else {
            canvas.clipRect(0, 0, width, height)
        }
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
