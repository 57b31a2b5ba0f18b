/*
 * The search words of the search index screen as a flow of chips: the history (isHot false) or
 * the hot words (isHot true, on the brand green). Each chip's view carries its word under
 * R.id.search_tag, which TagClickListener reads on a click.
 */
package com.fenlevel.search

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.DrawableUtils
import com.fenlevel.R
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder

class SearchTagAdapter(context: Context?, val isHot: Boolean) :
    AbsRecycleViewAdapter<Any, AbsRecycleViewHolder<Any>>(context) {

    val dataList: MutableList<Any> get() = items

    fun setData(list: List<Any>) = setDataList(list)

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<Any> {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.padding_10)
        val chip = TextView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 0, padding, padding) }
            gravity = Gravity.CENTER
            maxLines = 1
            setPadding(padding + padding / 2, padding / 2, padding + padding / 2, padding / 2)
            // The history's words are dark on their pale chips, the screen being light; the hot words white on green.
            setTextColor(ContextCompat.getColor(parent.context, if (isHot) R.color.white else R.color.layout_text))
            val fill = ContextCompat.getColor(parent.context, if (isHot) R.color.green_29C293 else R.color.white_35)
            background = DrawableUtils.createRoundRectDrawable(fill, 0, 0, parent.resources.getDimensionPixelSize(R.dimen.padding_16))
        }
        return object : AbsRecycleViewHolder<Any>(chip) {
            override fun bindData(position: Int, data: Any?) {
                val word = data?.toString() ?: ""
                chip.text = word
                chip.setTag(R.id.search_tag, word)
            }
        }
    }
}
