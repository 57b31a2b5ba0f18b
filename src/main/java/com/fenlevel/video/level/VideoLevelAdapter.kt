/*
 * Supplies the cells for a list of level entries: every position uses the same menu-level layout
 * with a square size, and each created holder is then set to wrap its content.
 */
package com.fenlevel.video.level

import adapter.AdapterItemInfo
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import app.binding.items.ItemStubHolder
import app.startup.ResourceUtils

class VideoLevelAdapter(private val defaultSize: Int?, context: Context) :
    AbsRecycleViewAdapter2<String, ItemStubHolder>(context, null) {
    override fun getItemInfo(position: Int): AdapterItemInfo {
        // The constructor's size wins when given; otherwise the icon_48 dimension, truncated to an
        // Int, is used for both the width and the height.
        val size = defaultSize ?: ResourceUtils.getDimension(R.dimen.icon_48).toInt()
        return AdapterItemInfo(
            R.layout.item_menu_level,
            size,
            size,
            false,
            ItemStubHolder(null, 0)
        )
    }

    override fun setupHolder(asyncRecycleViewHolder2: AsyncRecycleViewHolder2<*, *>) {
        asyncRecycleViewHolder2.setSize(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
            0
        )
    }
}
