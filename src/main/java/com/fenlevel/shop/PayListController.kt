package com.fenlevel.shop

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.R
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2

/**
 * The products of a pay dialog (VipPayDialog) in [list], one card row each. A shown row goes to
 * the host's onItemBind and applyShopItem (its exposure); a tapped row becomes the chosen one and
 * goes to bindShopItem, which pays for it.
 */
class PayListController(list: RecyclerView, private val host: ShopItemEvents) {
    private val adapter = ItemAdapter(list.context)

    init {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
    }

    fun adapter(): ItemAdapter = adapter

    /** Shows [items] with [selected] chosen, else the product marked default. */
    fun updateItems(items: List<ShopItemData>, selected: ShopItemData?, page: Any?) {
        adapter.setItems(items, selected ?: items.firstOrNull { it.isDefaultSelected() })
    }

    inner class ItemAdapter(context: Context) :
        AbsRecycleViewAdapter<ShopItemData, AsyncRecycleViewHolder2<ShopItemData, ShopItemHolder>>(context) {

        /** The chosen product, or none. */
        val selectItems: List<ShopItemData> get() = listOfNotNull(selectedItem)

        val dataList: List<ShopItemData> get() = selectItems

        val itemList: List<ShopItemData> get() = items

        override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> =
            AsyncRecycleViewHolder2<ShopItemData, ShopItemHolder>(
                parent.context, R.layout.subs_card_content_layout, -1, -2, false, ShopItemHolder(null)
            )

        override fun onBindViewHolder(holder: AsyncRecycleViewHolder2<ShopItemData, ShopItemHolder>, position: Int) {
            super.onBindViewHolder(holder, position)
            val row = holder.viewHolder
            val item = getItem(position)
            holder.itemView.isSelected = isSelected(selectedItem, item)
            holder.itemView.setOnClickListener {
                selectItem(item)
                host.bindShopItem(row)
            }
            host.onItemBind(row, item)
            host.applyShopItem(row)
        }
    }
}
