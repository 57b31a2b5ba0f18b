/*
 * Adapter for the episode list in the set detail view. Each item is a fixed-size
 * AsyncRecycleViewHolder2 that wraps an EpisodeSetHolder with a back-reference to this adapter.
 * currentEpisItem and currentPosition are public state for callers and are not read here.
 */
package com.fenlevel.video.adapter

import android.content.Context
import android.view.ViewGroup
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.network.data.EpisItem
import app.startup.ResourceUtils

class EpisVideoSetDetailAdapter(
    context: Context,
) : AbsRecycleViewAdapter<EpisItem, AsyncRecycleViewHolder2<EpisItem, EpisodeSetHolder>>(context) {
    var currentEpisItem: EpisItem? = null
    var currentPosition: Int = 0

    /** The series' play level (SeriesListData.level) that the episodes are listed for. */
    var level: Int = 0

    override fun createHolder(i: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        // Item width and height come from dimension resources and are truncated to whole pixels.
        val itemWidth = ResourceUtils.getDimensionPx(2131166548).toInt()
        val itemHeight = ResourceUtils.getDimensionPx(2131166534).toInt()
        return AsyncRecycleViewHolder2<EpisItem, EpisodeSetHolder>(
            this.context,
            2131493317,
            itemWidth,
            itemHeight,
            false,
            EpisodeSetHolder(null).also {
                it.adapter = this@EpisVideoSetDetailAdapter
            }
        ).also {
            (it.viewHolder as EpisodeSetHolder?)?.asyncInflate = false
        }
    }
}
