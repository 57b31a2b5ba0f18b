/*
 * Lays out Rows entries with PersonalHistoryItemViewHolder, with each row sized from the history
 * icon width and item height dimensions.
 */
package com.fenlevel.home.tab.personal

import adapter.HolderConfig
import android.content.Context
import action.ActionCallback
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.network.data.Rows
import app.startup.ResourceUtils

class PersonalMyListDetailAdapter(context: Context?, listener: ActionCallback<*>?) :
    AbsRecycleViewAdapter2<Rows?, PersonalHistoryItemViewHolder?>(
        context,
        listener
    ) {
    override fun configHolder(holder: AsyncRecycleViewHolder2<*, *>) {
        // Each holder gets the same width and height as the holder config, with 0 as the third
        // argument.
        holder.setLayoutSize(
            ResourceUtils.getDimensionPx(R.dimen.personal_history_icon_width).toInt(),
            ResourceUtils.getDimensionPx(R.dimen.personal_history_item_height).toInt(),
            0
        )
    }
    /**
     * The dimensions are read in pixels and truncated by toInt, so a value such as 96.7 px becomes
     * 96.
     */
    override fun createHolderConfig(viewType: Int): HolderConfig<Rows?, PersonalHistoryItemViewHolder?> {
        return HolderConfig(
            R.layout.personal_history_detail_item_layout,
            ResourceUtils.getDimensionPx(R.dimen.personal_history_icon_width).toInt(),
            ResourceUtils.getDimensionPx(R.dimen.personal_history_item_height).toInt(),
            false,
            PersonalHistoryItemViewHolder(null)
        )
    }
}
