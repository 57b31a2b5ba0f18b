/*
 * Wraps an ad callback to time and report ad-request events while still passing each result to the
 * wrapped listener. Availability and per-request errors are passed up to an optional parent load
 * listener. Final readiness and failure go down to the wrapped callback. Reporting needs a live
 * Context held weakly, so tracking is skipped once it is collected, but listeners are still
 * notified.
 */
package com.fenlevel.advertise

import android.content.Context
import android.os.Bundle
import advertise.AdCallback
import advertise.AdInfo
import advertise.AdInstance
import advertise.AdLoadCallback as AdLoadListener
import advertise.AdRequest2
import advertise.AdError2 as AdResult
import advertise.AdUnit
import app.ads3.AdShareUtils
import app.task.dispatch.RouteComparator
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

class AdTrackingListener(
    private val contextWeak: WeakReference<Context>,
    private val listener: AdCallback,
    private val executeData: AdStrategy?,
    private val parentListener: AdLoadListener?
) : AdCallback, AdLoadListener {
    private val startTime: Long = System.currentTimeMillis()
    /**
     * handleError and onReady measure from the previous event, while onFailed measures from
     * startTime, covering the whole request.
     */
    private var lastEventTime = startTime

    override fun isAvailable(): Boolean {
        // Without a parentListener the tracker stays available so results still reach listener.
        return parentListener?.isAvailable() ?: true
    }

    override fun handleError(ad: AdResult?, ctx: AdRequest2?) {
        // The parent is told about the error before this listener records its own timing.
        parentListener?.handleError(ad, ctx)
        val duration = System.currentTimeMillis() - lastEventTime
        contextWeak.get()?.let {
            AdShareUtils.trackAdRequest(it, duration, false, ad, ad, executeData)
        }
        // Resetting the timestamp makes the next measurement start here. For example, with a start
        // at 1000 ms, an error at 1300 ms reports 300, and readiness at 1500 ms then reports 200.
        lastEventTime = System.currentTimeMillis()
    }

    override fun onReady(ad: AdUnit?) {
        val duration = System.currentTimeMillis() - lastEventTime
        contextWeak.get()?.let {
            AdShareUtils.trackAdRequest(it, duration, true, null, ad, executeData)
        }
        // The listener is notified after tracking, whether or not the context is still alive.
        listener.onReady(ad)
    }

    override fun onFailed(error: AdResult) {
        // The listener hears about the failure first, so tracking runs even if the listener reacts
        // by tearing down.
        listener.onFailed(error)
        val isInstance = error is AdInstance
        contextWeak.get()?.let {
            val duration = System.currentTimeMillis() - startTime
            val properties = AdShareUtils.createTrackingParams(it)
            AdShareUtils.postTracking(properties, RouteComparator(error, executeData, properties, duration), "ADTrigger")
            // Errors that are AdInstance values get only the posted trigger event, not the
            // per-request record.
            if (!isInstance) AdShareUtils.trackAdRequest(it, duration, false, error, error, executeData)
        }
    }

    override fun onClicked(unit: AdInfo?) {}

    override fun onEvent(event: String?, data: Bundle?) {}
}
