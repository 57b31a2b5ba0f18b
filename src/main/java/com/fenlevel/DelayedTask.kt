/*
 * Runs one deferred action chosen by taskId. Ids 0 to 5 each have a fixed action, and any other id
 * falls through to the last branch, which clears AdvertiseManager.timedOut. Most branches only
 * reset a flag, notify listeners or queue another task. Branch 2 is the only one that looks at the
 * current activity and may show UI, and it can reschedule the no-revenue reminder.
 */
package com.fenlevel

import advertise.AdvertiseManager
import android.app.Activity
import android.content.Intent
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.tormelin.frame.kotlin.TaskRunner
import com.fenlevel.advertise.LongTimeNoRevenueRewardDialog
import com.fenlevel.advertise.NoRevenueReminder
import com.fenlevel.home.StartupTaskRunnable as HomeTask
import com.fenlevel.push.PushHelper
import com.fenlevel.video.PiPActionListener
import com.fenlevel.video.PipController
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.VideoStatistics
import com.fenlevel.welfare.WelfareLiveData
import app.callback.DispatchHandler
import registry.ListenerRegistry
import task.BaseTask

class DelayedTask(val taskId: Int) : BaseTask() {
    override fun run() {
        when (this.taskId) {
            0 -> {
                TaskRunner.execute(null, HomeTask(6))
            }
            1 -> {
                // Each listener receives its own new Intent carrying PipController.exit.
                val it = ListenerRegistry.listeners.iterator()
                while (it.hasNext()) {
                    (it.next() as PiPActionListener).onReceive(Intent(PipController.exit))
                }
            }
            2 -> {
                // A missing application, observer or activity reference all yield null, which
                // reschedules the reminder.
                val topActivity = ApplicationInit.instance?.processLifeObserver?.activityRef?.get() as Activity?
                if (topActivity == null) {
                    NoRevenueReminder.reschedule()
                } else if ((if (topActivity is VideoPlayerActivity) topActivity else null)?.pageState?.blocked == true) {
                    NoRevenueReminder.reschedule()
                } else {
                    // When there is no sign-in data or no heavenly welfare entry, nothing happens,
                    // not even a reschedule.
                    WelfareLiveData.signInData.value?.heavenlyWelfareVO?.run {
                        val dayName = NoRevenueReminder.todayKey()
                        // Today's show count is raised before the dialog appears; for example, 2
                        // becomes 3.
                        NoRevenueReminder.setShowCount(NoRevenueReminder.getShowCount(dayName) + 1, dayName)
                        LongTimeNoRevenueRewardDialog().let {
                            // The dialog is shown under the tag cash_result_dialog, with a
                            // DispatchHandler that carries code 24, the welfare entry and the
                            // dialog itself.
                            DialogFragmentHelper.show(
                                topActivity, it, 
                                DispatchHandler(
                                    24, 
                                    this, 
                                    it
                                ), 
                                "cash_result_dialog"
                            )
                        }
                    }
                }
            }
            3 -> {
                PushHelper.updateInstallState(PushHelper.resolveContext(ApplicationInit.appContext), false)
            }
            4 -> {
                VideoStatistics.currentRecord = null
                VideoStatistics.currentRecord = null
            }
            5 -> {
                AdvertiseManager.forcePlay = false
            }
            else -> {
                // Ids outside 0 to 5, including negative ones, land here.
                AdvertiseManager.timedOut = false
            }
        }
    }
}
