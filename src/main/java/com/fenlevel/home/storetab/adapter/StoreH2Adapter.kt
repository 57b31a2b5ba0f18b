/*
 * The series of a store H2 row (small covers in a horizontal list), each a StoreH2ChildHolder on
 * store_h2_child_item_layout. previewEnabled is set when the row's covers may play a preview in
 * the activity's shared player.
 */
package com.fenlevel.home.storetab.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlevel.R
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import storeitem.StoreH2ChildHolder

class StoreH2Adapter(context: Context) : AbsRecycleViewAdapter<Any, AbsRecycleViewHolder<Any>>(context) {
    var previewEnabled = false

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<Any> {
        val row = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val stub = AsyncViewStub(parent.context, R.layout.store_h2_child_item_layout)
        row.addView(stub)
        val child = StoreH2ChildHolder(stub)
        return object : AbsRecycleViewHolder<Any>(row) {
            override fun bindData(position: Int, data: Any?) {
                child.bindData(data)
            }
        }
    }
}
