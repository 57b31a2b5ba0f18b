/*
 * Shows one string per row in a suggestion list. init applies fixed styling once per holder, and
 * bind sets the text and the vertical padding based on the row's position.
 */
package com.fenlevel.account

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import app.startup.ResourceUtils
import com.fenlevel.R
import suggest.BaseSuggestViewHolder as BaseHolder

/**
 * 用途:用于显示字符串
 */
internal class TextItemHolder(val textView: TextView) : BaseHolder(textView) {

    /**
     * Styling is done at construction, so rebinding a recycled holder changes only the text and
     * padding.
     */
    init {
        textView.run {
            minHeight = TextItemDimens.itemMinHeight
            setTextColor(ResourceUtils.getColor(R.color.gray_A0A0A5))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_16nd))
            gravity = Gravity.CENTER_VERTICAL or Gravity.START
        }
    }

    override fun bind(data: Any) {
        // The cast throws if data is not a String.
        data as String

        textView.run {
            text = data
            // Only the first row gets top padding and only the last gets bottom padding, so inner
            // rows sit flush, and a single row gets both.
            val isFirst = absoluteAdapterPosition == 0
            val isLast = absoluteAdapterPosition == itemCount - 1
            setPadding(
                TextItemDimens.itemPadding,
                if (isFirst) TextItemDimens.itemPadding else 0,
                TextItemDimens.itemPadding,
                if (isLast) TextItemDimens.itemPadding else 0
            )
        }
    }
}
