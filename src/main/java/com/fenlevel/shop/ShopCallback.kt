package com.fenlevel.shop

import action.ActionCallback
import com.tormelin.frame.inflate.InflateViewHolder

/** The rows of a list as they are attached to their view and clicked: the list's ActionCallback. */
interface ShopCallback : ActionCallback<InflateViewHolder> {
    fun onAttachView(viewHolder: InflateViewHolder?)

    fun onItemClick(viewHolder: InflateViewHolder?)

    override fun bindItem(holder: InflateViewHolder?) = onAttachView(holder)

    override fun onAction(holder: InflateViewHolder?) = onItemClick(holder)
}
