/*
 * States of the index tab's recently-watched card: UNKNOWN until it is shown, CLOSE once closed or
 * slid away; in neither state is it slid away again.
 */
package com.fenlevel.home.tab.index

object RecentlyViewHolder {
    enum class Status {
        UNKNOWN,
        CLOSE
    }
}
