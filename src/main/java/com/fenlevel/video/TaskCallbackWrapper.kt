package com.fenlevel.video

import androidx.fragment.app.FragmentActivity
import com.fenlevel.task.WatchTaskCallback
import com.fenlevel.video.adapter.VideoPageData
import com.fenlevel.video.adapter.VideoRechargeViewHolder
import java.lang.ref.WeakReference

/**
 * The locked page hears how its browse task was reported: once reported, the episode is unlocked,
 * so the extra task reward is offered and then the page's episode is loaded again, as for the
 * unlock ad (AdCallbackWrapper kind 3). Nothing happens once the activity or page has gone.
 */
class TaskCallbackWrapper(
    private val activityRef: WeakReference<FragmentActivity>,
    private val holderRef: WeakReference<VideoRechargeViewHolder>,
    private val pageData: VideoPageData,
) : WatchTaskCallback {
    override fun onWatchReported() {
        if (activityRef.get() == null) return
        val holder = holderRef.get() ?: return
        holder.checkExtraTaskReward {
            holder.callback.viewHolderRef.get()?.mVideoViewModel?.loadEpisDetail(pageData)
        }
    }

    override fun onWatchReportFailed() {}

    override fun onAdClose() {}
}
