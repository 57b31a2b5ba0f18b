/*
 * The series of a store H7 row, each a card with cover, name, description and tags
 * (StoreH7ChildHolder on store_h7_child_item_layout) that reports its taps to the page's callback.
 */
package com.fenlevel.home.storetab.adapter

import android.content.Context
import android.view.ViewGroup
import com.fenlevel.R
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2
import fenlevel.callback.WeakCallbackAdapter
import storeitem.StoreH7ChildHolder

class StoreH7Adapter(context: Context, val callback: WeakCallbackAdapter) :
    AbsRecycleViewAdapter<Any, AsyncRecycleViewHolder2<Any, StoreH7ChildHolder>>(context) {

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AsyncRecycleViewHolder2<Any, StoreH7ChildHolder> {
        val child = StoreH7ChildHolder(callback)
        child.adapter = this
        return AsyncRecycleViewHolder2(context ?: parent.context, R.layout.store_h7_child_item_layout, -1, -2, false, child)
    }
}
