/*
 * Builds LatestWatch holders directly in onCreateHolder rather than through a holder config,
 * reusing the history detail item layout and the same dimension-based sizes as
 * PersonalMyListDetailAdapter.
 */
package com.fenlevel.home.tab.personal

import android.view.ViewGroup
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.network.data.LatestWatch
import app.binding.items.ItemStubHolder
import app.startup.ResourceUtils

class WatchHistoryAdapter protected constructor()
    : AbsRecycleViewAdapter<LatestWatch, AsyncRecycleViewHolder2<LatestWatch, ItemStubHolder>>(null) {

    override fun onCreateHolder(
        viewType: Int,
        parent: ViewGroup
    ): AsyncRecycleViewHolder2<LatestWatch, ItemStubHolder> {
        val width = ResourceUtils.getDimensionPx(R.dimen.personal_history_icon_width).toInt()
        val height = ResourceUtils.getDimensionPx(R.dimen.personal_history_item_height).toInt()

        // The holder is constructed with the dimension-based width and height. Afterwards
        // setLayoutSize is called with WRAP_CONTENT for both sides and 0, so that call comes last.
        return AsyncRecycleViewHolder2<LatestWatch, ItemStubHolder>(
            context,
            R.layout.personal_history_detail_item_layout,
            width, height,
            false, ItemStubHolder(null, 5)
        ).apply {
            this.setClipping(false, false)
            this.setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0)
        }
    }
}
