/*
 * The rows of the watch-history page (LatestWatch). In edit mode each row shows a check box, and
 * the rows that the user checked are kept in selectList; the page deletes or selects all from it.
 * Later pages are appended (addData).
 */
package com.fenlevel.home.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import callback.WeakCallback
import com.fenlevel.network.data.LatestWatch
import com.fenlevel.databinding.LayoutHistoryItemBinding
import com.tormelin.zone.adapter.AbsRecycleViewAdapter

class HistoryListAdapter(context: Context, val listener: WeakCallback) :
    AbsRecycleViewAdapter<LatestWatch, HistoryItemHolder>(context) {

    var isEditMode = false
    val selectList = ArrayList<LatestWatch>()

    fun setData(list: List<LatestWatch>) = setDataList(list)

    fun addData(list: List<LatestWatch>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): HistoryItemHolder =
        HistoryItemHolder(LayoutHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), this, listener)
}
