/*
 * The view that a native ad renders into; disposing it releases the ad and empties the view.
 */
package com.tormelin.advertise.admob.view

import android.content.Context
import advertise.NativeAd as NativeAdvertise
import com.tormelin.advertise.AdvertiseWrapperView

class NativeAdWrapView(context: Context) : AdvertiseWrapperView(context) {

    var nativeAd: NativeAdvertise? = null

    override fun dispose() {
        nativeAd?.release()
        nativeAd = null
        removeAllViews()
    }
}
