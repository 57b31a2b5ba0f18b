/*
 * Stand-in for DslAdapter (com.github.angcyo:DslAdapter, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): the view holder of an
 * item, with lookups of its views by id and click wiring.
 */
package com.angcyo.dsladapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The view with the id, if the item has one. */
    fun c(id: Int): View? = itemView.findViewById(id)

    fun click(id: Int, action: (View) -> Unit) {
        c(id)?.setOnClickListener { action(it) }
    }

    fun clickItem(action: (View) -> Unit) {
        itemView.setOnClickListener { action(it) }
    }
}
