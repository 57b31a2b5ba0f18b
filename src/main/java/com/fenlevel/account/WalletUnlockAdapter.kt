/*
 * Supplies the rows of the wallet's unlock list: every holder inflates layout_wallet_unlock_item
 * and binds its series through a WalletUnlockItem of its own.
 */
package com.fenlevel.account

import android.content.Context
import android.view.ViewGroup
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.network.data.SeriesUnlockRespVO

/**
 * Lists the wallet's unlocked series, one WalletUnlockItem row each (layout_wallet_unlock_item).
 */
class WalletUnlockAdapter(context: Context) : AbsRecycleViewAdapter<SeriesUnlockRespVO, AsyncRecycleViewHolder2<SeriesUnlockRespVO, WalletUnlockItem>>(context) {

    /**
     * The view type i is ignored, so every row gets the same kind of holder.
     */
    public override fun createItemHolder(i: Int, viewGroup: ViewGroup): AbsRecycleViewHolder<*> {
        // Each call makes a new WalletUnlockItem, so no two holders share one.
        return AsyncRecycleViewHolder2<SeriesUnlockRespVO, WalletUnlockItem>(context, R.layout.layout_wallet_unlock_item, -1, 0, false, WalletUnlockItem())
            .apply { setClipping(false, false) }
    }
}
