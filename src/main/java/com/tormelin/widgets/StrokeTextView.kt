/*
 * A text view that draws an outline of strokeWidth pixels in strokeColor around its text (the
 * player's subtitles); a width of 0 draws none.
 */
package com.tormelin.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var strokeColor = Color.BLACK
    private var strokeWidth = 0f

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        setStrokeWidth(width.toFloat())
    }

    /**
     * The outline is drawn from the same layout first, and super.onDraw then fills the text over
     * it, so only the stroke's outer half shows around the glyphs.
     */
    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (strokeWidth > 0f && textLayout != null) {
            val p = paint
            p.style = Paint.Style.STROKE
            p.strokeWidth = strokeWidth
            p.strokeJoin = Paint.Join.ROUND
            p.color = strokeColor
            // Places the outline where the text sits: with bottom gravity, a 100 px box and 40 px
            // of text, it shifts down 60 px; text taller than the box gets 0 rather than a
            // negative offset.
            val boxHeight = height - extendedPaddingTop - extendedPaddingBottom
            val vOffset = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> boxHeight - textLayout.height
                Gravity.CENTER_VERTICAL -> (boxHeight - textLayout.height) / 2
                else -> 0
            }.coerceAtLeast(0)
            canvas.save()
            // Moves the canvas to the text area's origin, past the left and top padding.
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + vOffset).toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // super.onDraw draws with this same paint, so the fill style is restored before the
            // text itself is drawn.
            p.style = Paint.Style.FILL
        }
        super.onDraw(canvas)
    }
}
