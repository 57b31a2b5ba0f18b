package com.fenlevel.dialog

import com.tormelin.frame.inflate.ViewHolderBase

/**
 * Told of a list row's click and of the row coming into view (for exposure tracking).
 */
interface ItemActionListener {
    fun onItemClick(p1: ViewHolderBase?)

    fun onItemExposed(p1: ViewHolderBase?)
}
