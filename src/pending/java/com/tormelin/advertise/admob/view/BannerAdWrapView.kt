/*
 * The view that holds a banner's AdView in its container; disposing it detaches the banner.
 */
package com.tormelin.advertise.admob.view

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.tormelin.advertise.AdvertiseWrapperView

class BannerAdWrapView(context: Context, private val adView: AdView) : AdvertiseWrapperView(context) {

    init {
        addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun dispose() {
        adView.adListener = null
        adView.onPaidEventListener = null
        removeAllViews()
    }
}
