/*
 * Connects app lifecycle events to the networking state. Activity create and destroy calls are
 * handed to SnAppHolder together with this listener. Foreground and background switches update the
 * recorded background time, and a switch to background can queue a config request on the request
 * handler.
 */
package com.tormelin.shennong

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tormelin.shennong.app.IOnAppStatusChangedListener
import com.tormelin.shennong.app.SnAppHolder
import com.tormelin.shennong.utils.AppInfoUtils
import com.tormelin.shennong.utils.LogUtil

class AppStatusListener : IOnAppStatusChangedListener {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        SnAppHolder.onActivityCreated(this, activity, bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        SnAppHolder.onActivityDestroyed(this, activity)
    }

    override fun onForeground(it: Intent) {
        LogUtil.i(SnNetworkState.TAG, "onForeground ----->")
        SnNetworkState.updateForegroundState(true)
        AppInfoUtils.updateAliveStatus(false)
    }

    override fun onBackground(it: Intent) {
        val info = AppContainer.infoHolder
        LogUtil.i(SnNetworkState.TAG, ("onBackground -----> isBackgroundUpdate : " + info.isBackgroundUpdate))
        SnNetworkState.updateForegroundState(false)
        // Background refreshes run only when isBackgroundUpdate is set, and the queued REQUEST
        // still goes through ConfigRunnable's interval check.
        if (info.isBackgroundUpdate) SnNetworkState.requestHandler.value.post(ConfigRunnable(ConfigRunnable.Type.REQUEST))
    }
}
