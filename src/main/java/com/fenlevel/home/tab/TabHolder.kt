package com.fenlevel.home.tab

import com.fenlevel.dialog.ItemActionListener
import com.tormelin.frame.inflate.AsyncViewHolder
import com.tormelin.frame.inflate.AsyncViewStub

/** A tab of a tab bar; a tap on it goes to [onItemClickListener] (DispatchingClickListener 26). */
class TabHolder(stub: AsyncViewStub) : AsyncViewHolder(stub) {
    var onItemClickListener: ItemActionListener? = null
}
