/*
 * Runs one of four deferred jobs chosen by kind, casting the four untyped slots target, firstArg,
 * secondArg and thirdArg to whatever that job expects. Kind 0 starts a browser intent for a
 * dispatch task and then updates the owning browse fragment, kind 1 loads an SVGA animation either
 * directly or through an executor, kind 2 shows an interstitial ad, and any other kind requests a
 * reward ad from cache or network. The typed constructors fix the kind and the slot order for jobs
 * 1 and 3, while the general constructor leaves matching slots to the caller, so a mismatch only
 * surfaces as a ClassCastException when run executes.
 */
package com.fenlevel.zone.ndaction

import android.app.Activity
import android.content.ComponentName
import android.os.Bundle
import android.content.Intent
import app.callback.AdCallbackWrapper
import app.task.dispatch.DispatchTask
import advertise.AdvertiseCallback
import advertise.AdvertiseRewardStub
import advertise.InterstitialAd2
import advertise.RewardCallbackProxy
import advertise.RewardListenerProxy
import com.tormelin.advertise.AdvertiseAttachActivity
import com.tormelin.common.CommonUtils
import com.fenlevel.R
import com.fenlevel.task.BrowseThirdTaskFragment
import com.fenlevel.task.TaskRef
import com.opensource.svgaplayer.SVGACache.Type
import analytics.Logger
import java.lang.ref.WeakReference

class ActionRunnable: Runnable {

    /**
     * Selects the branch in run: 0, 1 and 2 each pick their own job, and every other value falls
     * through to the reward request.
     */
    val kind: Int

    val target: Any?

    val firstArg: Any?

    val secondArg: Any?

    val thirdArg: Any?

    constructor(kind: Int, p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        this.kind = kind
        target = p0
        firstArg = p1
        secondArg = p2
        thirdArg = p3
    }

    /**
     * Fixes kind to 1 and puts the url in target and the callback in thirdArg, which is the order
     * the SVGA branch casts them back in.
     */
    constructor(thirdArg: AdCallbackWrapper, firstArg: com.opensource.svgaplayer.n_2, secondArg: String, target: String) {
        kind = 1
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }


    /**
     * Sets kind to 3 regardless of the kind argument, which routes run to its final branch; the
     * listener, stub list and request bundle fill the remaining slots.
     */
    constructor(target: AdvertiseRewardStub, kind: Int, p: RewardListenerProxy, stubList: List<Any>, reqParam: Bundle) {
        this.kind = 3
        this.target = target
        this.firstArg = p
        this.secondArg = stubList
        this.thirdArg = reqParam
    }

    override fun run() {
        when(kind) {
            0 -> { //toBrowser
                val task = target as DispatchTask
                // The task holds its activity only weakly, so the activity may already be null by
                // the time this runs.
                val activity = (task.target as WeakReference<Activity>).get()
                if (com.facebook.appevents.i.v(activity)) return

                var toWeb: Boolean = false
                // The explicit intent in secondArg is tried only when a component was resolved; if
                // it was not, or that start returns false, the fallback intent in thirdArg is
                // tried next.
                if ((firstArg as ComponentName?) != null) {
                    toWeb = ToBrowserAction.startIntent(activity, secondArg as Intent)
                }
                if (toWeb.not()) {
                    val defaultIntent = thirdArg as Intent?
                    if (defaultIntent != null) {
                        toWeb = ToBrowserAction.startIntent(activity, defaultIntent)
                    }
                }
                // Reached only when neither intent started; the task payload is logged as the url.
                if (toWeb.not()) {
                    // 弹出吐司
                    CommonUtils.showLongToast(R.string.string_toast_no_suitable_browser)
                    // 打印一条日志
                    val extras = hashMapOf<String, Any?>()
                    extras["url"] = (task.payload as String?)
                    extras["content"] = "no suitable activity for :${Intent.ACTION_VIEW},use inner browser instead!!!!!"
                    Logger.reportAppInfo("ToBrowserAction", extras)
                }
                (task.extra as TaskRef?)?.let {
                    // true marks the fragment as jumped only when browsing is enabled, while false
                    // clears that flag and also asks the listener to show its dialog.
                    if (toWeb) {
                        val fragment = it.ref.get() as BrowseThirdTaskFragment?
                        if (fragment != null && fragment.browseEnabled == true) {
                            fragment.jumpedToBrowser = true
                        }
                    } else {
                        val fragment = it.ref.get() as BrowseThirdTaskFragment?
                        if (fragment != null) {
                            if (fragment.browseEnabled == true) {
                                fragment.jumpedToBrowser = false
                            }
                            fragment.listener?.showDialogFor(fragment.activity)
                        }
                    }
                }
            }
            1 -> { //loadCacheSvga
                // The static call on n_2 is used only when the cache type equals Type.DEFAULT;
                // otherwise an l_2 task is built from the same four values and handed to n_2.d.
                val useCache = com.opensource.svgaplayer.a_2.a == Type.DEFAULT
                val svgaParser = firstArg as com.opensource.svgaplayer.n_2
                val cacheKey = secondArg as String
                val url = target as String
                val callback = thirdArg as AdCallbackWrapper
                if (useCache) {
                    com.opensource.svgaplayer.n_2.a(svgaParser, cacheKey, callback,
                        url)
                } else {
                    val task= com.opensource.svgaplayer.l_2(callback,
                        svgaParser, url, cacheKey)
                    com.opensource.svgaplayer.n_2.d.execute(task)
                }
            }
            2 -> {
                val stub = target as AdvertiseAttachActivity
                val interstitialAd = firstArg as InterstitialAd2
                val param = secondArg as Bundle
                val callback = thirdArg as AdvertiseCallback
                // Shows the interstitial on the attach activity, using the bundle and callback
                // exactly as they were stored in the slots.
                interstitialAd.show(stub, param, callback)
            }
            else -> { //requestRewardBrowse
                val stub = target as AdvertiseRewardStub
                val service = stub.service
                val manager = service.adManager
                val reqParam = thirdArg as Bundle
                // The caller's listener is wrapped together with the service and the request
                // bundle, so the manager reports back through the proxy.
                val outer = RewardCallbackProxy(service,
                                                firstArg as RewardListenerProxy,
                                                reqParam
                        )
                manager.loadFromCacheOrNetwork(service, secondArg as List<Any>, reqParam, outer, null)
            }
        }

    }
}
