package com.fenlevel.cashcoin.adapter

import android.content.Context
import android.view.ViewGroup
import app.cash.coin.CashExchangeData
import app.cash.coin.CashExchangeHolder
import app.cash.coin.CashExchangeUnStockHolder
import app.cash.coin.CashSelectionState
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.cashcoin.CashCoinDialogListener
import com.fenlevel.cashcoin.CoinCashFragmentViewHolder
import listener.ActionCallback

/**
 * The exchange amounts of the coin cash page, one row each: type 0 can be chosen, any other type
 * is out of stock and shows so. One amount at a time is chosen (selectItems); rows are told to the
 * action callback when bound and when tapped.
 */
class CashExchangeAdapter(context: Context?, list: List<CashExchangeData>?) :
    AbsRecycleViewAdapter<Any, AsyncRecycleViewHolder2<Any, BaseViewStubHolder>>(context) {
    constructor() : this(null, null)

    val selectItems = ArrayList<CashExchangeData>()
    private var actionCallback: ActionCallback? = null

    init {
        list?.let { items.addAll(it) }
    }

    fun set(owner: CoinCashFragmentViewHolder) {
        context = owner.activity
        actionCallback = CashCoinDialogListener(owner)
    }

    fun setActionCallback(callback: ActionCallback?) {
        actionCallback = callback
    }

    fun setData(list: List<CashExchangeData>) = setDataList(list)

    /** Chooses the item (null chooses none); true when the choice changed. Out-of-stock rows can't be chosen. */
    fun setSelectItem(item: CashExchangeData?): Boolean {
        if (item != null && item.type != 0 || item == selectItems.firstOrNull()) return false
        selectItems.clear()
        item?.let { selectItems.add(it) }
        CashSelectionState.selected = item
        return true
    }

    override fun getItemViewType(position: Int): Int = (getItem(position) as CashExchangeData).type

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val context = parent.context
        val layoutId = if (viewType == 0) R.layout.cash_exchange_item_layout else R.layout.cash_exchange_item_un_stock_layout
        val stub = AsyncViewStub(context, layoutId)
        val holder: BaseViewStubHolder = if (viewType == 0) CashExchangeHolder(stub) else CashExchangeUnStockHolder(stub)
        return AsyncRecycleViewHolder2<Any, BaseViewStubHolder>(context, layoutId, -2, -2, false, holder)
    }

    override fun onBindViewHolder(holder: AsyncRecycleViewHolder2<Any, BaseViewStubHolder>, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder.viewHolder
        holder.itemView.setOnClickListener { actionCallback?.onItemClick(row) }
        actionCallback?.onItemBound(row)
    }
}
