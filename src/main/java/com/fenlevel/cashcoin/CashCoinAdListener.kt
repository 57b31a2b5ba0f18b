package com.fenlevel.cashcoin

import advertise.AdError2
import advertise.AdInfo
import androidx.fragment.app.FragmentActivity
import app.ads.AdListener2
import com.fenlevel.network.data.AdEventRespVo
import java.lang.ref.WeakReference

/**
 * The listener of the cash page's ad action (e_2 kind 18, which nothing makes), holding the passed
 * activity and the page's own activity weakly. It does nothing with the ad's events.
 */
class CashCoinAdListener(
    val activityRef: WeakReference<FragmentActivity>,
    val fragmentActivityRef: WeakReference<FragmentActivity?>
) : AdListener2 {
    override fun onAdLoaded(createInContainer: AdInfo) = Unit

    override fun onAdFailed(createInContainer: AdInfo) = Unit

    override fun onAdRewarded(createInContainer: AdError2) = Unit

    override fun onAdEvent(createInContainer: AdEventRespVo) = Unit

    override fun onAdClose() = Unit
}
