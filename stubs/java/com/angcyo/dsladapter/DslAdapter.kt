/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): a RecyclerView adapter
 * of items, each inflating its own layout and binding itself.
 */
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter(items: List<DslAdapterItem> = emptyList()) : RecyclerView.Adapter<DslViewHolder>() {
    val dataItems = mutableListOf<DslAdapterItem>()

    init {
        items.forEach { addItem(it) }
    }

    fun addItem(item: DslAdapterItem) {
        item.itemDslAdapter = this
        dataItems.add(item)
        notifyItemInserted(dataItems.size - 1)
    }

    /** Shows the items again; with a count above 0, only the first count. */
    fun j(count: Int) {
        if (count <= 0 || count >= dataItems.size) notifyDataSetChanged() else notifyItemRangeChanged(0, count)
    }

    internal fun update(item: DslAdapterItem, payload: Any?) {
        val index = dataItems.indexOf(item)
        if (index >= 0) notifyItemChanged(index, payload)
    }

    override fun getItemCount(): Int = dataItems.size

    override fun getItemViewType(position: Int): Int = dataItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DslViewHolder =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) {
        val item = dataItems[position]
        item.itemBind(holder, position, item)
        item.C = false
    }
}
