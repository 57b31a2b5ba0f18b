package com.fenlevel.talvotec.batch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.talvotec.BatchItemHolder
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.BaseViewStubHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import com.fenlevel.R
import com.fenlevel.network.data.BatchNormalItem

/**
 * The plans of a batch unlock offer, one row each; a tapped row goes to the click listener, with
 * its plan in the row's item tag.
 */
class BatchAdapter(context: Context?, listener: View.OnClickListener? = null) :
    AbsRecycleViewAdapter<BatchNormalItem, AsyncRecycleViewHolder2<BatchNormalItem, BaseViewStubHolder>>(context) {
    init {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val context = parent.context
        val layoutId = R.layout.talvo_tec_batch_list_item_layout
        return AsyncRecycleViewHolder2<BatchNormalItem, BaseViewStubHolder>(context, layoutId, -1, -2, false, BatchItemHolder(AsyncViewStub(context, layoutId)))
    }
}
