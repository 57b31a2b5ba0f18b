/*
 * The withdraw screen's cash-out options (AccountWithdrawOptionVO), each row a CashDrawItemHolder.
 */
package com.fenlevel.home.crash

import android.content.Context
import android.view.ViewGroup
import app.ui.cash.CashDrawItemHolder
import com.fenlevel.R
import com.fenlevel.network.data.AccountWithdrawOptionVO
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2

class DrawCashOptionsAdapter(context: Context) :
    AbsRecycleViewAdapter<AccountWithdrawOptionVO, AsyncRecycleViewHolder2<AccountWithdrawOptionVO, CashDrawItemHolder>>(context) {

    /** A null list clears the rows. */
    fun setData(list: List<AccountWithdrawOptionVO>?) = setDataList(list ?: emptyList())

    /**
     * viewType is ignored, so every row uses cash_draw_item_layout.
     */
    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AsyncRecycleViewHolder2<AccountWithdrawOptionVO, CashDrawItemHolder> {
        val context = parent.context
        val layoutId = R.layout.cash_draw_item_layout
        // Each view holder gets its own CashDrawItemHolder over a new AsyncViewStub of that same
        // layout. The row is as wide as the list (-1 is MATCH_PARENT) and as tall as its content
        // (-2 is WRAP_CONTENT).
        return AsyncRecycleViewHolder2(context, layoutId, -1, -2, false, CashDrawItemHolder(AsyncViewStub(context, layoutId)))
    }
}
