/*
 * States of the index tab's recently-watched card: UNKNOWN until it is shown, SHOW while it shows,
 * CLOSE once closed or slid away; only a shown card is slid away.
 */
package com.fenlevel.home.tab.index

object RecentlyViewHolder {
    enum class Status {
        UNKNOWN,
        SHOW,
        CLOSE
    }
}
