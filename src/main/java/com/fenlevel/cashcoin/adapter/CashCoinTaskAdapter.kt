/*
 * Rows come from the items list, or from setData later. getItemViewType reads each row's viewType,
 * onCreateViewHolder turns it into a layout and a CashCoinTaskHolder wrapped in an
 * AsyncRecycleViewHolder2, and each bind then routes the row's taps and binds to taskListener.
 * set(owner) must run before rows are shown, or nothing hears them.
 */
package com.fenlevel.cashcoin.adapter

import android.content.Context
import android.view.ViewGroup
import app.cash.coin.CashCoinTaskData
import app.cash.coin.CashCoinTaskHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.cashcoin.CoinCashClaimListener
import com.fenlevel.cashcoin.CoinCashFragmentViewHolder
import listener.ActionCallback

/**
 * The rows of the coin cash page's task list by their view type: 0 a module title, 1 a task, 2 a
 * redemption level. Taps and binds of a row go to the task listener.
 */
class CashCoinTaskAdapter(context: Context?, list: List<CashCoinTaskData>?) :
    AbsRecycleViewAdapter<CashCoinTaskData, AsyncRecycleViewHolder2<CashCoinTaskData, BaseViewStubHolder>>(context) {
    /**
     * Makes an adapter with no context, rows or listener; set(owner) supplies the first two later.
     */
    constructor() : this(null, null)

    /**
     * While null, taps and binds are dropped quietly.
     */
    private var taskListener: ActionCallback? = null

    init {
        list?.let { items.addAll(it) }
    }

    fun set(owner: CoinCashFragmentViewHolder) {
        context = owner.activity
        // Replaces any listener given through setTaskListener, so call that afterwards to override
        // this one.
        taskListener = CoinCashClaimListener(owner)
    }

    fun setTaskListener(listener: ActionCallback?) {
        taskListener = listener
    }

    fun setData(list: List<CashCoinTaskData>) = setDataList(list)

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val context = parent.context
        // Any type other than 0 or 1 falls to the redemption layout; for example, type 5 gets
        // cash_coin_task_item_withdraw_layout.
        val layoutId = when (viewType) {
            0 -> R.layout.cash_coin_task_item_title_layout
            1 -> R.layout.cash_coin_task_item_layout
            else -> R.layout.cash_coin_task_item_withdraw_layout
        }
        // The same layout id feeds the wrapper and the stub. The task holder gets the view type
        // too.
        return AsyncRecycleViewHolder2<CashCoinTaskData, BaseViewStubHolder>(context, layoutId, -1, -2, false, CashCoinTaskHolder(AsyncViewStub(context, layoutId), viewType))
    }

    override fun onBindViewHolder(holder: AsyncRecycleViewHolder2<CashCoinTaskData, BaseViewStubHolder>, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder.viewHolder
        // The listener is set again on each bind and captures this bind's holder, so a recycled
        // view reports its current row.
        holder.itemView.setOnClickListener { taskListener?.onItemClick(row) }
        // Runs after super has bound the row, so the listener sees it with its new data.
        taskListener?.onItemBound(row)
    }
}
