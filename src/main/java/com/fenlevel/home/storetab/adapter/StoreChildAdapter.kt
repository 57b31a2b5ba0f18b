/*
 * The series of a store row, each shown by a child holder on the row's child layout (inflated
 * into the row cell by its stub). The adapter's itemClickListener hears taps on a cell. A pager's
 * cells fill it (rowSize MATCH_PARENT); a list's wrap their content.
 */
package com.fenlevel.home.storetab.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tormelin.frame.inflate.AsyncViewStub
import com.tormelin.frame.inflate.ItemViewStubHolder
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder

open class StoreChildAdapter(
    context: Context,
    private val layoutId: Int,
    private val makeChild: (AsyncViewStub) -> ItemViewStubHolder,
    private val rowSize: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : AbsRecycleViewAdapter<Any, AbsRecycleViewHolder<Any>>(context) {

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<Any> {
        val row = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(rowSize, rowSize)
        }
        val stub = AsyncViewStub(parent.context, layoutId)
        row.addView(stub)
        val child = makeChild(stub)
        return object : AbsRecycleViewHolder<Any>(row) {
            override fun bindData(position: Int, data: Any?) {
                child.bindData(data)
            }
        }
    }
}
