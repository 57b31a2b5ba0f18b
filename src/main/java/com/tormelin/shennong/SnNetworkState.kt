/*
 * Holds process-wide state for config networking: a started flag, the background entry time, the
 * last request time, an activity lifecycle tracker and a lazily created handler thread. start()
 * registers the lifecycle callbacks and runs the start-up work. updateForegroundState records when
 * the app enters the background, and reportRequest sends a timing event through the info holder.
 */
package com.tormelin.shennong

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.cd.anr.checker.util.ActionRunnable
import com.tormelin.shennong.app.ActivityLifecycle
import com.tormelin.shennong.utils.LogUtil

object SnNetworkState {
    const val TAG = "Matrix.SnNetworHelper"
    @Volatile
    var started: Boolean = false
    var startTime: Long = 0
    var lastTime: Long = 0

    @Volatile
    var enterBackgroundTime: Long = 0
    var lastRequestTime: Long = 0
    val lifecycle = ActivityLifecycle()

    /**
     * The HandlerThread is created and started on the first read of value. Tasks posted to it run
     * one at a time on that single thread.
     */
    val requestHandler: Lazy<Handler> = lazy {
        val ht = HandlerThread("sn-network")
        ht.start()
        Handler(ht.looper)
    }

    fun start() {
        // Calls after started is set return at once, so the lifecycle callbacks and start-up work
        // are not added twice.
        if (SnNetworkState.started) {
            return
        }
        SnNetworkState.started = true
        SnNetworkState.startTime = System.currentTimeMillis()

        AppContainer.infoHolder.let {
            it.application.registerActivityLifecycleCallbacks(lifecycle)
            val block: () -> Unit = SnNetworHelperStartDoAction1
            // Keep the start work off the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                requestHandler.value.post(ActionRunnable(block, 1))
            } else {
                block()
            }
        }
    }

    fun updateForegroundState(isForeground: Boolean) {
        // A value of 0 means the app is in the foreground; otherwise it holds the wall-clock ms at
        // which the app entered the background.
        if (isForeground) SnNetworkState.enterBackgroundTime = 0
        else SnNetworkState.enterBackgroundTime = System.currentTimeMillis()

        val enterBackgroundTime = SnNetworkState.enterBackgroundTime
        LogUtil.i(TAG, ("enterBackground " + " --> " + isForeground + ", enterBackgroundTime : " + enterBackgroundTime))
    }

    fun reportRequest(serverUrl: String, message: String?, requestCode: String, isRetry: Boolean, requestStartTime: Long) {
        val map = HashMap<String, Any>()
        try {
            // The duration is measured in uptime ms from the caller's start stamp. The "" +
            // message concatenation turns a null message into "null".
            val time: Long = SystemClock.uptimeMillis() - requestStartTime
            map.put("requestTime", time)
            map.put("message", "" + message)
            map.put("requestCode", requestCode)
            map.put("serverUrl", "" + serverUrl)
            map.put("isRetry", isRetry)
            map.put("subType", "downByDeviceId")
            AppContainer.infoHolder.reportEvent("AdControlNetWork", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
