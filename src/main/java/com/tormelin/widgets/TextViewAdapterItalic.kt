/*
 * A text view whose italic text is not clipped: it widens by the slant of its last glyph.
 */
package com.tormelin.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class TextViewAdapterItalic @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val italic = typeface?.isItalic == true || paint.textSkewX != 0f ||
            (typeface?.style ?: Typeface.NORMAL) and Typeface.ITALIC != 0
        if (italic && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            val slant = ceil(textSize * extraFactor).toInt()
            setMeasuredDimension(measuredWidth + slant, measuredHeight)
        }
    }

    /** The slant of italic glyphs, as a part of the text size, that the width takes in. */
    private var extraFactor = SLANT

    fun setExtraFactor(factor: Float) {
        extraFactor = factor
        requestLayout()
    }

    private companion object {
        /** The slant of italic glyphs, as a part of the text size. */
        const val SLANT = 0.25f
    }
}
