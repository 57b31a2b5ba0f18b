package com.fenlevel.video.holder

import androidx.fragment.app.FragmentActivity
import com.fenlevel.task.WatchTaskCallback
import java.lang.ref.WeakReference

/**
 * The recharge panel hears how the unlock task that it started (an ad or a browse task) was
 * reported: once reported, the episode is unlocked, so the panel closes and the player loads the
 * episode again, while the activity is still there.
 */
class TaskCompleteCallback(
    private val holder: RechargePageHolder,
    private val activityRef: WeakReference<FragmentActivity>?,
) : WatchTaskCallback {
    override fun onWatchReported() {
        if (activityRef != null && activityRef.get() == null) return
        holder.hide()
        val page = holder.episodeItem ?: return
        holder.playerActivity.playbackController?.mVideoViewModel?.loadEpisDetail(page)
    }

    override fun onWatchReportFailed() {}

    override fun onAdClose() {}
}
