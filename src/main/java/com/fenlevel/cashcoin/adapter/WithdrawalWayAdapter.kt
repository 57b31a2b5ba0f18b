/*
 * The dialog fills this adapter with ways, gives it an ItemActionListener, and marks the current
 * way with setSelectItem. That call writes CashSelectionState before the base selection runs.
 * Every tile uses one layout, and each bind reports the tile as exposed and wires its tap.
 */
package com.fenlevel.cashcoin.adapter

import android.content.Context
import android.view.ViewGroup
import app.cash.coin.CashSelectionState
import app.cash.coin.CashWithdrawWayHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.dialog.ItemActionListener
import com.fenlevel.network.data.WithdrawalWayVo

/**
 * The withdrawal ways of the choice dialog, one image tile each; the chosen way is the shared
 * selection that the tiles show. Tiles are told to the item listener when bound and when tapped.
 */
class WithdrawalWayAdapter(context: Context?, list: List<WithdrawalWayVo>?) :
    AbsRecycleViewAdapter<WithdrawalWayVo, AsyncRecycleViewHolder2<WithdrawalWayVo, BaseViewStubHolder>>(context) {
    /**
     * While null, taps and exposures are dropped.
     */
    private var actionListener: ItemActionListener? = null

    init {
        // A null list leaves the adapter empty.
        list?.let { items.addAll(it) }
    }

    fun setItemClickListener(listener: ItemActionListener?) {
        actionListener = listener
    }

    override fun setSelectItem(item: WithdrawalWayVo?) {
        // The shared state changes before the base selection does, so anything the base triggers
        // already sees the new way; null clears it.
        CashSelectionState.selected = item
        super.setSelectItem(item)
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val context = parent.context
        val layoutId = R.layout.cash_withdraw_way_item_layout
        // Tiles pass -2 for both sizes, where task rows pass -1 first (the values of MATCH_PARENT
        // and WRAP_CONTENT).
        return AsyncRecycleViewHolder2<WithdrawalWayVo, BaseViewStubHolder>(context, layoutId, -2, -2, false, CashWithdrawWayHolder(AsyncViewStub(context, layoutId)))
    }

    override fun onBindViewHolder(holder: AsyncRecycleViewHolder2<WithdrawalWayVo, BaseViewStubHolder>, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder.viewHolder
        holder.itemView.setOnClickListener { actionListener?.onItemClick(row) }
        // Runs on every bind, so a tile bound again after scrolling is reported again.
        actionListener?.onItemExposed(row)
    }
}
