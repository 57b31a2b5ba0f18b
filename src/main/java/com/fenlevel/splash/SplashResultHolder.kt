package com.fenlevel.splash

import advertise.NativeAd
import advertise.RewardAdCallback
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.tormelin.advertise.admob.view.NativeAdWrapView
import com.tormelin.frame.inflate.DialogViewStubHolder

/**
 * Shows an open-screen native ad: bound with the ad's strategy and the ad, it renders the ad into
 * its layout and tells [launchListener] that the ad made an impression. [closeEnabled] says
 * whether back closes it; [skipEnabled] whether a tap outside the ad does.
 */
class SplashResultHolder(activity: FragmentActivity, layoutId: Int) : DialogViewStubHolder(activity, layoutId) {
    var closeEnabled = true
    var skipEnabled = true
    var launchListener: RewardAdCallback? = null

    override fun bindViews(view: View) {
        isCancelable = closeEnabled
        if (skipEnabled) view.setOnClickListener { close() }
    }

    override fun bindData(view: View?, data: Any?) {
        val ad = (data as Pair<*, *>?)?.second as NativeAd? ?: return
        val container = view as? ViewGroup ?: return
        val adView = NativeAdWrapView(container.context)
        container.addView(adView)
        ad.render(adView, Bundle())
        launchListener?.onImpression(ad)
    }
}
