/*
 * Base ad listener that stores the AdInfo given to onAdLoaded. On close, if an ad was stored, it
 * asks AdvertisePrepareHelper to load config for the same slot. The other callbacks do nothing
 * unless a subclass overrides them. The no-argument constructor leaves actRef null and slotId 0.
 */
package com.fenlevel.zone.ndaction

import android.app.Activity
import app.ads.AdListener2
import advertise.AdError2
import advertise.AdInfo
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.dialog.ActionRouter
import java.lang.ref.WeakReference

/**
 * 检测广告，实现广告的回调操作
 * **/
abstract class AdvertiseCallbackBase : AdListener2 {
    var advertise: AdInfo? = null

    @JvmField
    var actRef: WeakReference<Activity?>? = null
    @JvmField
    var slotId: Int = 0

    constructor(slotId: Int, actWeak: WeakReference<Activity?>) {
        this.actRef = actWeak
        this.slotId = slotId
    }

    constructor()
    /**
     * 处理广告的回调
     */
    override fun onAdLoaded(advertise: AdInfo) {
        this.advertise = advertise
    }

    override fun onAdFailed(advertiseInfo: AdInfo) {
    }

    override fun onAdRewarded(error: AdError2) {
    }

    override fun onAdEvent(vo: AdEventRespVo?) {
    }

    /**
     * Acts only after onAdLoaded has stored an ad and only when loadRequestType equals this
     * slotId. For example, AdvertiseCallBackAdapter passes slot 1, which matches only a
     * loadRequestType of 1.
     */
    override fun onAdClose() {
        val disAd = advertise
        if (disAd != null) {
            if (AdvertisePrepareHelper.loadRequestType == slotId) {
                AdvertisePrepareHelper.loadConfig(
                    slotId, ActionRouter(
                        16, this,
                        disAd.adKey
                    )
                )
            }
        }
    }
}
