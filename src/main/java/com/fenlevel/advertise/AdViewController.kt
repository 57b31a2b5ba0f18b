/*
 * Shows native ads in a cached view container. It either takes a unit from the manager's cache or
 * starts a load request. At most one unit is kept as current, in pendingPair, and each new show or
 * release hands the previous one to AdManager2.runOnMainThread. An in-flight load task is kept in
 * pendingRequest so that a newer show or release can mark it destroyed.
 */
package com.fenlevel.advertise

import android.util.Pair
import android.widget.FrameLayout
import advertise.AdLoadCallback as AdLoadListener
import advertise.AdManager2
import advertise.AdUnit
import advertise.NativeAd
import adloader.AdLoadTask
import app.ads3.AdShareUtils
import app.util.CommonUtils
import app.view.cache.ViewCacheHolder
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

class AdViewController(private val adViewHolder: ViewCacheHolder) {

    /**
     * This is the task returned by the manager's request. It is null after a cache hit, a cancel,
     * or before any load.
     */
    var pendingRequest: AdLoadTask? = null
    private var pendingPair: Pair<AdStrategy?, AdUnit?>? = null

    constructor(viewGroup: FrameLayout) : this(NativeAdViewHolder(viewGroup, false))

    fun cancelPendingRequest() {
        // The task is only flagged as destroyed and the reference dropped; the request itself is
        // not removed from the manager here.
        pendingRequest?.run {
            destroyed = true
            pendingRequest = null
        }
    }

    fun releaseAd() {
        cancelPendingRequest()
        val ads = pendingPair?.second
        // The field is cleared before the handoff so the controller no longer refers to the old
        // unit.
        pendingPair = null
        AdManager2.runOnMainThread(ads)
    }

    fun showAd(inst: NativeAd?, execData: AdStrategy?, callback: NativeAdBindListener?) {
        // With no container, the unit is not shown. It is enqueued on the manager's nativeQueue,
        // or given to runOnMainThread if no manager is returned.
        val data = adViewHolder.container ?: let {
            inst?.run {
                val manager = AdHelper.getAdManager()

                if (manager != null) {
                    manager.nativeQueue.enqueue(this)
                } else {
                    AdManager2.runOnMainThread(this)
                }
            }
            return
        }

        data.removeAllViews()
        CommonUtils.setViewVisible(data, true)

        cancelPendingRequest()

        // The previously shown unit is handed off before the new pair is recorded.
        val ads = pendingPair?.second
        pendingPair = null
        AdManager2.runOnMainThread(ads)

        pendingPair = Pair(execData, inst)

        inst!!.bindView(adViewHolder, callback)

        if (execData != null) {
            // A new request for the same items is started with a null listener, so its result is
            // not reported to this controller.
            AdHelper.getAdManager()?.request(execData.items, null)
        }
    }

    fun loadAd(advertiseExecuteData: AdStrategy, loadListener: AdLoadListener?) {
        if (advertiseExecuteData.items.isEmpty()) {
            return
        }

        val container = adViewHolder.container ?: return

        // VideoActivityViewHolder gets only a weak reference, so it does not keep this controller
        // alive.
        val ref = WeakReference(this)
        val context = container.context

        val activity = com.facebook.appevents.g_2.c(context)
        val videoActivityViewHolder = VideoActivityViewHolder(activity, advertiseExecuteData, ref)

        var inst =
            AdHelper.getAdManager().popCached(advertiseExecuteData.items)

        // A cached unit that reports isReady is handed to runOnMainThread and dropped, so only a
        // unit that is not ready goes to showAd.
        if (inst != null && inst.isReady()) {
            AdManager2.runOnMainThread(inst)
            inst = null
        }

        // Both tracking calls run on every path past this point, with inst null when nothing
        // usable was cached.
        AdShareUtils.trackAdInvocation(context, inst, advertiseExecuteData)
        AdShareUtils.trackAdExposure(context, advertiseExecuteData)

        if (inst != null) {
            pendingRequest = null
            showAd(inst, advertiseExecuteData, videoActivityViewHolder)
            return
        }

        // The tracker reports to videoActivityViewHolder and passes availability and errors up to
        // loadListener.
        val listener = AdTrackingListener(
            WeakReference(context),
            videoActivityViewHolder,
            advertiseExecuteData,
            loadListener
        )

        pendingRequest =
            AdHelper.getAdManager()
                ?.request(advertiseExecuteData.items, listener)
    }
}
