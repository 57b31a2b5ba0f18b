package com.fenlevel.shop

import android.content.Context
import android.view.ViewGroup
import binding.ItemBindListener
import com.fenlevel.R
import com.fenlevel.network.data.PayInfoList
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2

/**
 * The pay ways of a recharge screen, one ShopItemHolder row each, the chosen one selected. A
 * tapped row goes to the listener's bindItem, a bound row to its bindItemShown.
 */
class PayWayAdapter @JvmOverloads constructor(context: Context?, private var listener: ItemBindListener? = null) :
    AbsRecycleViewAdapter<PayInfoList, AsyncRecycleViewHolder2<PayInfoList, ShopItemHolder>>(context) {

    /** The pay ways shown; setting them redraws the list. */
    @Suppress("UNCHECKED_CAST")
    var items: List<*>
        get() = super.items
        set(list) = setDataList(list as List<PayInfoList>)

    /** The chosen pay way, or none. */
    val selectItems: List<PayInfoList> get() = listOfNotNull(selectedItem)

    val dataList: List<PayInfoList>? get() = selectItems

    fun setItemClickListener(listener: ItemBindListener?) {
        this.listener = listener
    }

    fun setCallback(callback: ItemBindListener?) = setItemClickListener(callback)

    fun selectPay(payInfo: PayInfoList?) = setSelectItem(payInfo)

    fun setPayInfo(payInfo: PayInfoList?) = setSelectItem(payInfo)

    fun setPayInfoList(payInfo: PayInfoList?) = setSelectItem(payInfo)

    fun submitList(list: List<PayInfoList>?) = setDataList(list.orEmpty())

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val layoutId = R.layout.layout_third_pay_recommend_item
        return AsyncRecycleViewHolder2<PayInfoList, ShopItemHolder>(parent.context, layoutId, -2, -2, false, ShopItemHolder(null))
    }

    override fun onBindViewHolder(holder: AsyncRecycleViewHolder2<PayInfoList, ShopItemHolder>, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder.viewHolder
        holder.itemView.isSelected = isSelected(selectedItem, row.data)
        holder.itemView.setOnClickListener { listener?.bindItem(row) }
        listener?.bindItemShown(row)
    }
}
