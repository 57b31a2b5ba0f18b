/*
 * The suggestions shown while typing a search: the first matching series with its cover and type
 * tags (MultiTypeHolder type 3), then further series names with their first type (type 4, which
 * keeps the click listener). A tapped row goes to the listener.
 */
package com.fenlevel.search.adapter

import android.content.Context
import android.view.ViewGroup
import com.fenlevel.R
import com.fenlevel.account.AdFlowController
import com.fenlevel.account.MultiTypeHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import searchtip.SearchTipItem

class SearchTipAdapter(context: Context?, val listener: AdFlowController) :
    AbsRecycleViewAdapter<Any, AsyncRecycleViewHolder2<Any, MultiTypeHolder>>(context) {

    fun setData(list: List<Any>) = setDataList(list)

    override fun getItemViewType(position: Int): Int =
        if ((getItem(position) as SearchTipItem).type == TipType.SERIES) 3 else 4

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val context = context ?: parent.context
        val content = MultiTypeHolder(context, listener, viewType)
        content.adapter = this
        val layout = if (viewType == 3) R.layout.search_tip_adapter_series_layout else R.layout.search_tip_adapter_series_name_layout
        val row = AsyncRecycleViewHolder2<Any, MultiTypeHolder>(context, layout, -1, -2, false, content)
        // A tap on the row goes to the listener (AdFlowController 10), with the row's holder.
        content.view.setOnClickListener { listener.onItemClick(content) }
        return row
    }
}
