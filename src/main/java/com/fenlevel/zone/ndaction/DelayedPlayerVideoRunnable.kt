/*
 * Runnable that passes its weak activity reference, start-time holder, retry counter and ad id to
 * playDelayedVideo. The Ref holders are shared objects, so a changed value is seen by every
 * runnable holding the same holder.
 */
package com.fenlevel.zone.ndaction

import android.app.Activity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * 执行播放视频流程的任务
 */

class DelayedPlayerVideoRunnable(val activityRef: WeakReference<Activity?>, val startTime: Ref.LongRef, val retryRef: Ref.IntRef, val adId: String?) : Runnable {
    override fun run() {
        playDelayedVideo(this.activityRef, this.startTime, this.retryRef, this.adId)
    }
}
