package com.fenlevel.advertise

import ads.AdLoadListener
import advertise.AdError2
import advertise.AdEventListener
import advertise.AdInfo
import advertise.AdLoadCallback
import advertise.AdRequest2
import advertise.AdUnit
import android.app.Activity
import android.os.Bundle
import app.message.EventListener2
import com.fenlevel.zone.ndaction.AdUnitProvider
import java.lang.ref.WeakReference

/**
 * Listens to a splash ad load: the loaded unit or the final failure goes to [transport], each
 * failed step and the liveness check go to [showCallback], the load's analytics events to
 * [transport]. Ad events after the show are not its concern.
 */
class SplashLoadListener(
    @JvmField val activityRef: WeakReference<Activity?>,
    @JvmField val transport: AdLoadListener,
    @JvmField val unitProvider: AdUnitProvider,
    @JvmField val showCallback: AdLoadCallback
) : AdEventListener, AdLoadCallback {

    override fun onReady(advertise: AdUnit) {
        transport.onLoadSuccess(advertise)
    }

    override fun onFailed(error: AdError2) {
        transport.onLoadError(error)
    }

    override fun handleError(error: AdError2?, request: AdRequest2?) {
        showCallback.handleError(error, request)
    }

    override fun isAvailable(): Boolean = activityRef.get() != null && showCallback.isAvailable()

    override fun onEvent(event: String?, params: Bundle?) {
        (transport as? EventListener2)?.onEvent(event, params)
    }

    override fun onClosed(info: AdInfo) {}

    override fun onLoaded(data: AdInfo) {}

    override fun onRewardEarned(data: AdInfo) {}

    override fun onExpired(data: AdInfo) {}

    override fun onImpression(data: AdInfo) {}

    override fun onClicked(data: AdInfo) {}
}
