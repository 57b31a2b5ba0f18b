package com.fenlevel.common.data

import android.widget.AbsListView
import com.tormelin.common.data.IDrawablePullover

/**
 * Pauses image loading while a list is dragged ([pauseOnScroll]) or flung ([pauseOnFling]) and
 * resumes it when the list rests; the list's own scroll listener still gets every event.
 */
class MailAdapter : AbsListView.OnScrollListener {
    var pullover: IDrawablePullover? = null
    var pauseOnScroll = false
    var pauseOnFling = false
    var customListener: AbsListView.OnScrollListener? = null

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        when (scrollState) {
            AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> pullover?.resume()
            AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> if (pauseOnScroll) pullover?.pause()
            AbsListView.OnScrollListener.SCROLL_STATE_FLING -> if (pauseOnFling) pullover?.pause()
        }
        customListener?.onScrollStateChanged(view, scrollState)
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        customListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
    }
}
