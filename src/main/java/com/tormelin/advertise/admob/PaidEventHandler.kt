/*
 * Implements two unrelated interfaces with untyped fields whose meaning depends on the entry
 * point. As a paid listener, the fields are cast to extras, ad unit id, NativeAd, AdCallback and
 * NativeAdSlot. As a task continuation, they are cast to ConfigFetchHandler, tasks, Date and map
 * and passed with the task to the handler's private fetch step (the served Remote Config's
 * `lambda$fetchIfCacheExpiredAndNotThrottled$2`).
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.fenlevel.advertise.AdvertiseHelper
import advertise.AdCallback
import app.reflect.ReflectMethod
import java.util.Date

/**
 * 广告收益触发事件
 */
class PaidEventHandler(
    val bundle: Any?,
    val adUnitId: Any?,
    val nativeAd: Any?,
    val listener: Any?,
    val adInfo: Any?,
) : OnPaidEventListener, Continuation<Any?, Any?> {
    override fun onPaidEvent(adValue: AdValue) {
        val extras = bundle as Bundle?
        val responseInfo = (nativeAd as NativeAd).responseInfo
        c_2.l(extras, adUnitId as String?, adValue, responseInfo, listener as AdCallback?)
        // The slot's listener AdInfo receives the value map built from the AdValue and the slot's
        // own response info.
        val slot = adInfo as NativeAdSlot
        val info = slot.listener
        val params = AdvertiseHelper.buildAdValueMap(info, adValue, slot.nativeAd?.responseInfo)
        // With a null info the params are skipped, but the config still hears of the revenue (its
        // onExpired records ad revenue) with null.
        if (info != null) {
            info.params = params
        }
        slot.adConfig?.onExpired(info)
    }

    override fun then(task: Task<Any?>): Any? {
        return ReflectMethod.callPrivate(ConfigFetchHandler::class.java, "lambda\$fetchIfCacheExpiredAndNotThrottled\$2",
            bundle as ConfigFetchHandler?, adUnitId as Task<*>?, nativeAd as Task<*>?, listener as Date?, adInfo as Map<*, *>?, task)
    }
}
