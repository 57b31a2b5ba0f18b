/*
 * When a list stops scrolling, the rows that show (whose holders are Exposable) report their
 * exposure.
 */
package com.tormelin.widgets

import analytics.Exposable
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollExposeCallBack : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? Exposable)?.expose()
        }
    }
}
