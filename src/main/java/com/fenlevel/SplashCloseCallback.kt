package com.fenlevel

import advertise.AdError2
import advertise.AdEventListener
import advertise.AdInfo
import advertise.AdUnit
import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The splash ad shown on a return to the foreground: once it closes or fails, the open-screen
 * helper no longer counts a splash as showing, so the next background may load another.
 */
class SplashCloseCallback(
    private val helper: OpenScreenAdHelper,
    private val activityRef: WeakReference<out Activity>
) : AdEventListener {
    override fun onClosed(info: AdInfo?) {
        helper.loading = false
    }

    override fun onFailed(error: AdError2?) {
        helper.loading = false
    }

    override fun onReady(advertise: AdUnit?) {}

    override fun onClicked(data: AdInfo?) {}

    override fun onLoaded(data: AdInfo?) {}

    override fun onRewardEarned(data: AdInfo?) {}

    override fun onExpired(data: AdInfo?) {}

    override fun onImpression(data: AdInfo?) {}
}
