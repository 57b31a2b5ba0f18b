/*
 * Load listener for the ad show flow that always reports itself available. On each error it
 * measures the time since startTime. It reports a load failure through AdActionHelper unless g_2.i
 * returns true for the activity. It then resets startTime, so each reported duration covers only
 * the time since the previous error or the start.
 */
package com.fenlevel.zone.ndaction

import androidx.fragment.app.FragmentActivity
import advertise.AdError2
import advertise.AdLoadCallback
import advertise.AdRequest2
import com.facebook.appevents.g_2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * 广告加载回调，加载失败时上报错误
 */

class AdShowCallback(activityRef: WeakReference<FragmentActivity?>, startTime: Ref.LongRef, executeData: AdStrategy) :
    AdLoadCallback {
    val activityRef: WeakReference<FragmentActivity?>
    val startTime: Ref.LongRef
    val executeData: AdStrategy

    init {
        this.activityRef = activityRef
        this.startTime = startTime
        this.executeData = executeData
    }

    override fun isAvailable(): Boolean {
        return true
    }

    @Override
    override fun handleError(error: AdError2?, request: AdRequest2?) {
        // 页面仍然有效时，上报加载失败
        if (!g_2.i(activityRef.get())) {
            AdActionHelper.reportLoadFailure(
                activityRef,
                (System.currentTimeMillis() - startTime.element),
                null,
                error,
                executeData,
                false
            )
        }
        // The reset happens even when nothing is reported. For example, a start at 1000 with
        // errors at 1500 and 2300 reports 500 and then 800.
        startTime.element = System.currentTimeMillis()
    }
}
