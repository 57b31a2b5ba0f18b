package com.fenlevel.video

import com.fenlevel.video.adapter.VideoPageData
import java.lang.ref.WeakReference
import pay.DialogResultCallback

/**
 * Hears the payment made from a page's recharge panel (VideoDialogs): a retry buys the episode
 * again, a payment that went through has the page's episode loaded again, while the player is
 * there.
 */
class PageDialogCallback(
    private val page: VideoPageData,
    private val activityRef: WeakReference<VideoPlayerActivity>,
    private val viewModelRef: WeakReference<VideoViewModel>,
) : DialogResultCallback {
    override fun onRetry() {
        if (activityRef.get() == null) return
        viewModelRef.get()?.buyEpis(page)
    }

    override fun onRefresh() {
        if (activityRef.get() == null) return
        viewModelRef.get()?.loadEpisDetail(page)
    }
}
