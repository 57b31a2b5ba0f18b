/*
 * A plain text view.
 */
package com.tormelin.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Adds nothing to AppCompatTextView; defaulting defStyleAttr to textViewStyle keeps the theme's
 * text view styling for inflated instances.
 */
class SimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr)
