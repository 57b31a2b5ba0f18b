/*
 * Holds the shared state and the view search used by the ad stall monitor. The two name maps list
 * activity and view classes treated as ads, matched by exact class name through containsKey.
 * activityRefs supplies the top activity, messageQueue holds recent timing records, and the two
 * counters pace trims and throttle reports and finishes. traverseAdViews searches a view tree for
 * visible ad views and posts a task to the main handler for each one.
 */
package com.cd.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tencent.matrix.util.MatrixHandlerThread
import com.tencent.matrix.util.MatrixLog
import app.history.HistoryMessageData
import tasks.ViewTaskRunnable
import java.lang.ref.WeakReference
import java.util.LinkedList

const val TAG = "Matrix.AdsCanary"

object AdsCanaryState {

    /**
     * Only the keys matter, since lookups use containsKey. The reader page is listed here, but
     * MonitorMessageDoAction never finishes it.
     */
    val adActivityNames =
        mutableMapOf(
            "com.tormelin.bookread.text.TextViewerActivity" to true,  //应用内阅读页面的公用广告容器
            "com.tormelin.advertise.AdvertiseAttachActivity" to true,  //开屏广告
            "com.tormelin.advertise.AdvertiseRewardLoadActivity" to true,  //视频等待页面
            "com.vungle.ads.internal.ui.VungleActivity" to true,  //Vungle 的全屏广告页面
            "com.vungle.warren.ui.VungleActivity" to true,
            "com.google.android.gms.ads.AdActivity" to true,  //admob 全屏广告
            "com.facebook.ads.AudienceNetworkActivity" to true,  //meta 全屏广告
            "com.unity3d.services.ads.adunit.AdUnitActivity" to true,  //unity 全屏广告
            "com.unity3d.services.ads.adunit.AdUnitTransparentActivity" to true,  //unity 全屏广告
            "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity" to true,  //unity 全屏广告
            "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity" to true,  //unity 全屏广告
            "com.applovin.adview.AppLovinFullscreenActivity" to true,  //applovin 全屏广告
            "com.applovin.sdk.AppLovinWebViewActivity" to true,  //applovin 全屏广告
            "com.applovin.adview.AppLovinFullscreenThemedActivity" to true,  //applovin 全屏广告
            "com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity" to true,  //applovin Mrec 全屏广告
            "com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity" to true,  //applovin mediation Native 全屏广告
        )

    val adViewNames = mutableMapOf(

        "com.google.android.gms.ads.AdView" to true,   //admob binner 广告 和MREC 广告
        "com.google.android.gms.ads.nativead.NativeAdView" to true,   //原生广告 自定义尺寸的广告--混合原生
        "com.applovin.mediation.ads.MaxAdView" to true,   //AppLovin binner 广告
        "com.applovin.mediation.nativeAds.MaxNativeAdView" to true,   //AppLovin 原生广告 自定义尺寸的广告--混合原生

    )

    /**
     * The last element is treated as the top activity. References may be cleared, and readers
     * check get() for null.
     */
    val activityRefs: LinkedList<WeakReference<Activity?>> = LinkedList()

    /**
     * Records are appended in arrival order, so recordTime rises from head to tail as the clock
     * advances; the window trim relies on this ordering.
     */
    val messageQueue: LinkedList<HistoryMessageData> = LinkedList()

    /**
     * Records stamped more than this many wall-clock milliseconds before the current time become
     * eligible for trimming.
     */
    val messageWindowMs = 8000L

    /**
     * Holds the queue size right after the last evaluation, and is reset to 0 when ads are torn
     * down.
     */
    var lastMessageCount: Long = 0

    /**
     * Holds the SystemClock.uptimeMillis value of the last report or finish pass, which is used
     * for the 3000 ms throttle.
     */
    var lastFinishTime: Long = 0L


    // Walks the view tree and posts a task for each visible ad view found; found ad views are not descended into.
    fun traverseAdViews(parent: ViewGroup?) {

        if (parent == null) return

        val size = parent.childCount

        for (i in 0 until size) {

            val childAt = parent.getChildAt(i)

            var merge = false

            if (childAt is ViewGroup) {

                val name =
                    childAt.javaClass.name
                // Matching uses the exact class name, so subclasses of the listed ad views are not
                // detected. Listed views that are not visible or have zero size are searched into
                // like any other group.
                if (adViewNames.containsKey(name) && childAt.visibility == View.VISIBLE && childAt.width > 0 && childAt.height > 0) {


                    MatrixLog.i(
                        TAG,
                        "traversalView  --> has find a AdView : ${childAt.javaClass.name}"
                    )

                    val parentView = childAt.parent

                    // An ad view whose parent is not a ViewGroup is logged but gets no task.
                    if (parentView is ViewGroup) {

                        MatrixHandlerThread.getDefaultMainHandler()
                            .post(ViewTaskRunnable(26, parentView, childAt))

                    }

                    merge = true

                }

            }

            if (!merge) {

                // A child that is not a ViewGroup casts to null and returns at the null check.
                traverseAdViews(childAt as? ViewGroup)

            }

        }

    }

}
