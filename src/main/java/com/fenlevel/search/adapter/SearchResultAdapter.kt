/*
 * The series found by a search, each a cover with its name. A click opens the series in the
 * player at its first episode. Later pages are appended (addData).
 */
package com.fenlevel.search.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util2.AppUtils
import com.fenlevel.R
import com.fenlevel.common.view.StoreCoverView
import com.fenlevel.databinding.StoreH2ChildItemLayoutBinding
import com.fenlevel.network.data.SeriesVO
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder

/**
 * Items are held as Any; only SeriesVO items bind and open the player.
 */
open class SearchResultAdapter(context: Context?) :
    AbsRecycleViewAdapter<Any, AbsRecycleViewHolder<Any>>(context) {

    val dataList: MutableList<Any> get() = items

    init {
        // A click does nothing when the view's ITEM_TAG holds no SeriesVO or when the view's
        // context is not an Activity.
        itemClickListener = View.OnClickListener { v ->
            val series = v.getTag(ITEM_TAG) as? SeriesVO
            val activity = v.context as? Activity
            if (series != null && activity != null) {
                AppUtils.startVideoPlayer(activity, series.seriesId, 0, null, null, null, false)
            }
        }
    }

    fun setData(list: List<Any>) = setDataList(list)

    fun addData(list: List<Any>) {
        // The start is taken before the add so the notice names only the new rows: with 20 shown
        // and 10 added, positions 20 to 29 are inserted and the first 20 are not redrawn.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<Any> {
        // Every row gets the small cover type once, when its holder is made, rather than on each
        // bind.
        val binding = StoreH2ChildItemLayoutBinding.bind(inflateView(R.layout.store_h2_child_item_layout, parent))
        binding.cover.setCoverType(StoreCoverView.CoverType.COVER_TYPE_SMALL)
        return object : AbsRecycleViewHolder<Any>(binding.root) {
            override fun bindData(position: Int, data: Any?) {
                // A non-SeriesVO item returns early, so a reused holder keeps its earlier cover
                // and name.
                val series = data as? SeriesVO ?: return
                binding.cover.bindSeries(series)
                binding.seriesName.text = series.seriesName
            }
        }
    }
}
