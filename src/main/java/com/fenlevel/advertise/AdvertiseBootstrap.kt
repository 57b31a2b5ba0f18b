package com.fenlevel.advertise

import app.view.cache.EventBus

/**
 * Readies the ads when the app comes to the foreground: the ad config is asked for again a moment
 * later, unless the app has gone to the background by then (the observer removes the task).
 */
object AdvertiseBootstrap {
    private const val FOREGROUND_DELAY_MILLIS = 1000L

    @JvmField
    val foregroundListener = Runnable { AdvertisePrepareHelper.loadConfig(0, null) }

    @JvmStatic
    fun prepareForeground() {
        EventBus.cancel(foregroundListener)
        EventBus.postDelayed(foregroundListener, FOREGROUND_DELAY_MILLIS)
    }
}
