/*
 * Records one main-thread message timing while an ad screen is on top, and tears ads down once
 * enough stall time accumulates. Each call checks the newest entry of AdsCanaryState.activityRefs
 * and appends a HistoryMessageData to the shared messageQueue. On a size or long-duration trigger,
 * it trims records older than messageWindowMs and sums CPU, duration and wall time. When the sums
 * reach the adsDuration limit, the queue is reset. Then either ad views inside the reader page are
 * searched with traverseAdViews, or the run of ad activities at the top of the stack is finished
 * by posting g_2 selector 7 to the main handler.
 */
package com.cd.ads

import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewGroup
import com.applovin.impl.mediation.ads.g_2
import com.cd.ads.AdsCanaryState.activityRefs
import com.cd.ads.AdsCanaryState.adActivityNames
import com.cd.ads.AdsCanaryState.lastFinishTime
import com.cd.ads.AdsCanaryState.lastMessageCount
import com.cd.ads.AdsCanaryState.messageQueue
import com.cd.ads.AdsCanaryState.messageWindowMs
import com.cd.ads.AdsCanaryState.traverseAdViews
import com.tormelin.shennong.AppContainer
import com.tormelin.shennong.SnNetworkState
import com.tormelin.shennong.config.SnServerConfig
import com.tormelin.shennong.utils.AppInfoUtils
import com.tormelin.shennong.utils.AppUtil
import com.tencent.matrix.util.MatrixHandlerThread
import com.tencent.matrix.util.MatrixLog
import app.history.HistoryMessageData
import kotlin.jvm.internal.Ref

/**
 * Each instance carries one message's measurements. adsDuration is read by reference when invoke
 * runs, so the limit applied is whatever its element holds at that moment.
 */
internal class MonitorMessageDoAction(

    private val wallTime: Long,

    private val msgType: Int,

    private val cpuTime: Long,

    private val duration: Long,

    private val adsDuration: Ref.IntRef,

) : () -> Unit {

    override fun invoke() {

        // The message is recorded only when the newest activity reference is still alive and its
        // class name is a key of adActivityNames; otherwise it is dropped.
        if (activityRefs.isNotEmpty()) {

            val activityRef = activityRefs.last

            if (activityRef.get() != null) {

                val curActivity = activityRef.get()!!

                val name = curActivity.javaClass.name

                if (adActivityNames.containsKey(name)) {

                    // A trailing record of msgType 1 is replaced rather than kept, so a run of
                    // type-1 messages occupies one slot holding the latest.
                    if (messageQueue.isNotEmpty() && messageQueue.last.msgType == 1) {

                        messageQueue.removeLast()

                    }

                    // recordTime is wall-clock time, and the window trim below compares against
                    // it.
                    val time = System.currentTimeMillis()

                    messageQueue.add(
                        HistoryMessageData(
                            wallTime, msgType, cpuTime, duration, time
                        )
                    )

                    val size = messageQueue.size

                    // Evaluation runs when the queue holds at least 100 records and has grown by
                    // 100 since the last evaluation, or immediately for a message lasting 500 ms
                    // or more. With lastMessageCount 40, the next size-based check happens at 140.
                    if ((size >= 100 && size >= lastMessageCount + 100) || duration >= 500L) {

                        val removeTime = time - messageWindowMs

                        var foundIndex = -1

                        // foundIndex ends at the last index of the leading run of records stamped
                        // before the cutoff, and the records up to and including that index are
                        // removed. For example, with time 10000 the cutoff is 2000; record times
                        // 500, 1500 and 2500 give foundIndex 1, so the 500 and 1500 records are
                        // removed.
                        for (i in 0 until size) {

                            val msg = messageQueue[i]

                            if (msg.recordTime < removeTime) {

                                foundIndex = i

                            } else {

                                break

                            }

                        }

                        if (foundIndex != -1) {

                            val subMessage = messageQueue.subList(0, foundIndex + 1)

                            messageQueue.removeAll(subMessage.toSet())

                        }

                        // The size after trimming becomes the baseline for the next +100 trigger.
                        lastMessageCount = messageQueue.size.toLong()

                        // 先把全部的卡顿累加起来，并获取卡顿时间极限
                        var allCpu = 0

                        var allDuration = 0

                        var allWall = 0

                        if (messageQueue.isNotEmpty()) {

                            for (data in messageQueue) {

                                val tmpCpu = data.cpuTime

                                // Non-positive CPU times are left out of allCpu, and durations of
                                // 20000 ms or more are left out of allDuration. Every wall time is
                                // added.
                                if (tmpCpu > 0) {

                                    allCpu = allCpu + tmpCpu.toInt()

                                }

                                val tmpDuration = data.duration

                                if (tmpDuration < 20 * 1000L) {

                                    allDuration += tmpDuration.toInt()

                                }

                                allWall += data.wallTime.toInt()

                            }

                            val appInfo = AppContainer.client

                            val cpuLimit = adsDuration.element

                            // The trigger fires when stall time not spent on CPU, or the CPU time
                            // itself, reaches the limit. With a limit of 3000, allDuration 5000
                            // and allCpu 1500 give 3500, which triggers.
                            if (allDuration - allCpu >= cpuLimit || allCpu >= cpuLimit) {

                                MatrixLog.i(TAG, "finishAdActivitys  --> ")

                                // The next evaluation starts from an empty history and a zero
                                // baseline.
                                messageQueue.clear()

                                lastMessageCount = 0

                                // lastFinishTime is kept in uptime milliseconds, unlike
                                // recordTime, which uses wall-clock time.
                                val currentTime = SystemClock.uptimeMillis()

                                val activity =
                                    if (activityRefs.isNotEmpty()) activityRefs.last.get() else null

                                if (TextUtils.equals(
                                        "com.tormelin.bookread.text.TextViewerActivity",
                                        activity?.javaClass?.name
                                    )
                                ) {  //阅读页，去查找是否有应用内广告

                                    // At most one report is sent per 3000 ms of uptime. The ad
                                    // view search below still runs on every trigger.
                                    if (currentTime - lastFinishTime >= 3000L) {

                                        lastFinishTime = currentTime

                                        val exceptionObj: HashMap<String, Any> = HashMap()

                                        exceptionObj["appInfo"] =
                                            AppUtil.getAppInfo(appInfo.context)

                                        val lifecycle = SnNetworkState.lifecycle

                                        exceptionObj["adPage"] =
                                            lifecycle.activitys

                                        exceptionObj["subtype"] =
                                            "checkAndFinishAd"

                                        exceptionObj["timestamp"] =
                                            System.currentTimeMillis()

                                        val exceptionContent =
                                            "seesionId=" + appInfo.sessionId + " | anrInfo=" + SnServerConfig.anrHappenInfo

                                        exceptionObj["content"] = exceptionContent

                                        exceptionObj["status"] = 0

                                        exceptionObj["cpuTime"] = allCpu

                                        exceptionObj["duration"] = allDuration

                                        exceptionObj["wallTime"] = allWall

                                        exceptionObj["msgType"] = msgType

                                        exceptionObj["isOneMsg"] = false

                                        exceptionObj["isReaderPage"] = 1

                                        exceptionObj["msgTimeout"] =
                                            AppInfoUtils.getBlockMessageTimeout()

                                        // The report is sent under anrTrace and carries the summed
                                        // totals, the triggering msgType, page data and the
                                        // block-message timeout.
                                        appInfo.report("anrTrace", exceptionObj)

                                    }

                                    MatrixLog.i(
                                        TAG, "finishAdActivitys  --> TextViewerActivity"
                                    )

                                    try {

                                        val contentView: ViewGroup? =
                                            activity?.window?.decorView?.findViewById<ViewGroup>(
                                                android.R.id.content
                                            )

                                        // On the reader page no activity is finished. Only ad
                                        // views in its content tree are searched, and any
                                        // exception from that search is logged.
                                        traverseAdViews(contentView)

                                    } catch (e: Throwable) {

                                        MatrixLog.e(TAG, "finishAdActivitys  --->  " + e.message)

                                    }

                                    return

                                }

                                if (activityRefs.isEmpty()) return

                                // This shares the 3000 ms throttle with the reader-page report,
                                // but it does not gate the finishing loop below.
                                if (currentTime - lastFinishTime >= 3000L) {

                                    lastFinishTime = currentTime

                                    val lifecycle = SnNetworkState.lifecycle

                                    lifecycle.activitys

                                }

                                try {

                                    // 从栈顶开始，直接 finish() 连续的广告界面
                                    for (index in activityRefs.size - 1 downTo 0) {

                                        val ref = activityRefs[index]

                                        // The walk stops at the first cleared reference, non-ad
                                        // activity or reader page, so only the unbroken run of ad
                                        // activities at the top is finished. For example, the
                                        // stack [MainActivity, AdActivity, VungleActivity] posts
                                        // finish for the last two and stops at MainActivity.
                                        if (ref.get() == null) return

                                        val curActivity = ref.get()!!

                                        val name = curActivity.javaClass.name

                                        if (!adActivityNames.containsKey(name) || TextUtils.equals(
                                                "com.tormelin.bookread.text.TextViewerActivity",
                                                curActivity.javaClass.name
                                            )
                                        ) {

                                            return

                                        }

                                        MatrixLog.i(
                                            TAG,
                                            "finishAdActivitys  --> ${curActivity.javaClass.name}"
                                        )

                                        // finish() is not called here. It is posted to the main
                                        // handler through g_2 selector 7.
                                        MatrixHandlerThread.getDefaultMainHandler()
                                            .post(g_2(curActivity, 7))

                                    }

                                } catch (e: Throwable) {

                                    MatrixLog.e(TAG, "finishAdActivitys  --->  " + e.message)

                                }

                            }

                        }

                    }

                }

            }

        }

    }

}
