package com.fenlevel.shop

import com.tormelin.frame.inflate.InflateViewHolder

/** The rows of a list as they are attached to their view and clicked. */
interface ShopCallback {
    fun onAttachView(viewHolder: InflateViewHolder?)

    fun onItemClick(viewHolder: InflateViewHolder?)
}
