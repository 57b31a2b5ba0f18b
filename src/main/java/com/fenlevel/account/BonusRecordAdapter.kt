/*
 * Lists BonusRecordRespVO rows in a recycler view. The base adapter asks createItemHolder for each
 * holder, and every one is built the same way: an AsyncRecycleViewHolder2 that uses the
 * item_bonus_record layout. Each of these wraps a new ItemStubHolder that links back to this
 * adapter.
 */
package com.fenlevel.account

import android.content.Context
import android.view.ViewGroup
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.network.data.BonusRecordRespVO
import app.binding.items.ItemStubHolder
import app.startup.ResourceUtils

class BonusRecordAdapter(context: Context) : AbsRecycleViewAdapter<BonusRecordRespVO, AsyncRecycleViewHolder2<BonusRecordRespVO, ItemStubHolder>>(context) {

    /**
     * The view type i is ignored, so all rows share one holder shape; the divider dimension is
     * read in pixels and truncated to an Int.
     */
    public override fun createItemHolder(i: Int, viewGroup: ViewGroup): AbsRecycleViewHolder<*> {
        val stubHolder = ItemStubHolder(null, 3)
        stubHolder.adapter = this
        val itemStubDimension = ResourceUtils.getDimensionPx(R.dimen.item_stub_divider_10_height).toInt()
        return AsyncRecycleViewHolder2<BonusRecordRespVO, ItemStubHolder>(context, R.layout.item_bonus_record, -1, itemStubDimension, false, stubHolder)
                .apply { setClipping(false, false) }
    }
}
