/*
 * Logs the paid events of a banner that an AdmobAdLoader holds, under its response id; events
 * without one are dropped.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import analytics.Logger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class BannerPaidEventListener(private val loader: AdmobAdLoader) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val params = Bundle()
        loader.eventParams?.let { params.putAll(it) }
        val pipId = loader.adView?.responseInfo?.responseId
        if (pipId.isNullOrEmpty()) {
            return
        }
        val flowId = params.getString(AD_REQUEST_ID, "0")
        Logger.infoAd(pipId, loader.sdkType.name, loader.adType.name, params, adValue, flowId, loader.source ?: "", 1)
        Logger.infoAldAd(pipId, params, adValue)
    }
}
