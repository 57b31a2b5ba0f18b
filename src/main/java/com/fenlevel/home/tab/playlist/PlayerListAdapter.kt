package com.fenlevel.home.tab.playlist

import android.content.Context
import android.view.ViewGroup
import com.fenlevel.R
import com.fenlevel.account.AdFlowController
import com.fenlevel.account.MultiTypeHolder
import com.fenlevel.network.data.Rows
import com.tormelin.zone.adapter.AbsRecycleViewAdapter
import com.tormelin.zone.adapter.AbsRecycleViewHolder
import com.tormelin.zone.adapter.AsyncRecycleViewHolder2

/**
 * The user's list (my list): each series a playlist cell (MultiTypeHolder of type 2). While the
 * list is edited each cell shows whether it is ticked in [selectItems].
 */
class PlayerListAdapter(context: Context) :
    AbsRecycleViewAdapter<Rows, AsyncRecycleViewHolder2<Rows, MultiTypeHolder>>(context) {

    /** The rows ticked for removal. */
    val selectItems = ArrayList<Rows?>()

    var isEditing = false

    /** [isEditing], as the cells read it. */
    val mEditMark: Boolean get() = isEditing

    override fun getSelectedItems(): Any = selectItems

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): AbsRecycleViewHolder<*> {
        val context = context ?: parent.context
        val content = MultiTypeHolder(context, AdFlowController(9), 2)
        content.adapter = this
        return AsyncRecycleViewHolder2<Rows, MultiTypeHolder>(context, R.layout.layout_playlist_item, -1, -2, false, content)
    }
}
