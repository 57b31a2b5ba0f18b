package com.fenlevel.advertise

import advertise.AdCallback
import advertise.AdInfo
import advertise.AdError2 as AdResult
import advertise.AdUnit
import advertise.NativeAd
import android.app.Activity
import com.fenlevel.zone.ndaction.AdStrategy
import java.lang.ref.WeakReference

/**
 * Receives the native ad that an AdViewController asked for and has the controller show it in its
 * container; the controller and the activity are held weakly.
 */
class VideoActivityViewHolder(
    activity: Activity?,
    val executeData: AdStrategy,
    val controllerRef: WeakReference<AdViewController>
) : AdCallback, NativeAdBindListener {
    val activityRef = WeakReference(activity)

    override fun onReady(ad: AdUnit?) {
        controllerRef.get()?.showAd(ad as NativeAd?, executeData, this)
    }

    override fun onFailed(error: AdResult) {
    }

    override fun onClicked(unit: AdInfo?) {
    }
}
