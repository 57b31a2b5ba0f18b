/*
 * A banner that AdvertiseImpl.requestAdvertise hands over at once: it holds the AdView that is
 * loading, and ForwardingAdListener (kind 2) records the adapter and an AdInfo when it has loaded.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdInfo
import advertise.AdUnit
import com.google.android.gms.ads.AdView

class AdmobAdLoader : AdUnit() {
    var cpid: String? = null
    var showTime: Long = 0
    var adView: AdView? = null
    var adInfo: AdInfo? = null
    var eventParams: Bundle? = null

    /** Ready once the banner has loaded. */
    override fun isReady(): Boolean = adInfo != null
}
