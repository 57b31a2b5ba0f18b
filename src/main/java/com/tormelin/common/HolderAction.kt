package com.tormelin.common

import com.fenlevel.task.WatchTaskCallback
import com.fenlevel.video.holder.RechargePageHolder
import com.fenlevel.video.holder.TaskCompleteCallback

/**
 * A holder's reaction to a reported watch task, chosen by kind: 28 is the recharge panel's unlock
 * ad, which ends as its browse task does (TaskCompleteCallback).
 */
class HolderAction(private val holder: Any, private val kind: Int) : WatchTaskCallback {
    private val target: WatchTaskCallback? = when (kind) {
        28 -> TaskCompleteCallback(holder as RechargePageHolder, null)
        else -> null
    }

    override fun onWatchReported() {
        target?.onWatchReported()
    }

    override fun onWatchReportFailed() {
        target?.onWatchReportFailed()
    }

    override fun onAdClose() {
        target?.onAdClose()
    }
}
