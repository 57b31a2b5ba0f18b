/*
 * Adapter for the set title strip. Every item uses one layout wrapped in an ItemStubHolder that
 * points back to this adapter. The -2 sizes are WRAP_CONTENT in Android layout params, so items
 * size to their content.
 */
package com.fenlevel.video.adapter

import android.content.Context
import android.view.ViewGroup
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import app.episode.data.TitlePageData
import app.binding.items.ItemStubHolder

class VideoSetTitleAdapter(
    context: Context,
) : AbsRecycleViewAdapter<TitlePageData, AsyncRecycleViewHolder2<TitlePageData, ItemStubHolder>>(context) {
    override fun createHolder(i: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        return AsyncRecycleViewHolder2<TitlePageData, ItemStubHolder>(
            context,
            2131493318,
            -2,
            -2,
            false,
            ItemStubHolder(null, 8).also {
                it.adapter = this@VideoSetTitleAdapter
            }
        ).also {
            // Applies the wrap-content size again on the built holder, after construction.
            it.setLayoutSize(-2, -2, 0)
        }
    }
}
