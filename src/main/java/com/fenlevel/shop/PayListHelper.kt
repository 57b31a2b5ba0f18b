package com.fenlevel.shop

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ItemBindListener
import com.fenlevel.R
import com.fenlevel.video.adapter.VideoPageData
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2

/**
 * The products of a recharge panel, one card row each, in [recyclerView]: a tapped row goes to the
 * listener's bindItem, a bound row to its bindItemShown, which fills the card.
 */
class PayListHelper(@JvmField val recyclerView: RecyclerView, private val listener: ItemBindListener) {
    /** The page whose episode the products unlock. */
    var page: VideoPageData? = null

    val adapter = object : AbsRecycleViewAdapter<ShopItemData, AsyncRecycleViewHolder2<ShopItemData, ShopItemHolder>>(recyclerView.context) {
        override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> =
            AsyncRecycleViewHolder2<ShopItemData, ShopItemHolder>(parent.context, R.layout.subs_card_content_layout, -1, -2, false, ShopItemHolder(null))

        override fun onBindViewHolder(holder: AsyncRecycleViewHolder2<ShopItemData, ShopItemHolder>, position: Int) {
            super.onBindViewHolder(holder, position)
            val row = holder.viewHolder
            holder.itemView.isSelected = isSelected(selectedItem, row.data)
            holder.itemView.setOnClickListener { listener.bindItem(row) }
            listener.bindItemShown(row)
        }
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /** Shows [list] with [selected] chosen, else the product marked default. */
    fun bindData(list: List<ShopItemData>, selected: ShopItemData?, page: VideoPageData?) {
        this.page = page
        adapter.setItems(list, selected ?: list.firstOrNull { it.isDefaultSelected() })
    }
}
