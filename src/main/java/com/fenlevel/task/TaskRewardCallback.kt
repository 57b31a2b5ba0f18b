/*
 * Hears how the browse task that unlocks an episode ended. A task done (the user came back from
 * its page) is reported like a watched unlock ad, through WatchTaskReportCallBack's report, off
 * the main thread; the callback then hears whether the report went through. A task whose page
 * could not be opened counts as a failed report.
 */
package com.fenlevel.task

import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskRewardCallback(
    private val activityRef: WeakReference<FragmentActivity>,
    private val seriesId: String,
    private val episodeId: String,
    private val callback: WatchTaskCallback,
) : BrowseTaskController {

    override fun onUnlockStateChanged(activity: FragmentActivity, unlocked: Boolean) {
        if (!unlocked) {
            callback.onWatchReportFailed()
            return
        }
        val report = WatchTaskReportCallBack(activityRef, seriesId, episodeId, callback)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val result = report.fetchReward(AdInfo())
            withContext(Dispatchers.Main) { report.onRewardResult(result) }
        }
    }

    override fun showDialogFor(activity: FragmentActivity) {
        callback.onWatchReportFailed()
    }
}
