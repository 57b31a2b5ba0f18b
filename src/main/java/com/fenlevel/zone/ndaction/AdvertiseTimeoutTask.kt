/*
 * Runs when an ad load started through an AdStrategy times out. If the strategy is not yet
 * finished and the activity is still alive, it clears the AdvertiseManager's pendingLoad. It then
 * builds an AdError2 with code 9998, using fields from the request picked by
 * AdShareUtils.selectSupportedAd and the strategy as JSON. That error is passed to the
 * CallbackDispatcher's onFailed.
 */
package com.fenlevel.zone.ndaction

import androidx.fragment.app.FragmentActivity
import advertise.AdError2
import advertise.AdManager2
import advertise.AdRequest2
import advertise.AdvertiseManager
import timeout.TimeoutRunnable
import app.task.dispatch.CallbackDispatcher
import app.ads3.AdShareUtils
import com.alibaba.fastjson.JSON
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import java.lang.ref.WeakReference

/**
 * 广告加载超时的处理：流程还没有结束时移除掉 pendingLoad，并回调广告加载失败
 */

class AdvertiseTimeoutTask(
    state: AdStrategy,
    activityRef: WeakReference<FragmentActivity?>,
    callback: CallbackDispatcher,
    timeoutMillis: Int
) :
    TimeoutRunnable() {
    val executeData: AdStrategy
    val activityRef: WeakReference<FragmentActivity?>
    val callback: CallbackDispatcher
    val timeoutMillis: Int

    init {
        this.executeData = (state)
        this.activityRef = activityRef
        this.callback = (callback)
        this.timeoutMillis = timeoutMillis
    }

    @Override
    override fun onTimeout() {
        // Nothing is done once the flow has finished; the failure callback below is sent only
        // for an unfinished flow.
        if (executeData.finished) return
        if (!executeData.finished) {       //流程还没有结束
            //移除掉 pendingLoad
            val act = activityRef.get()
            if (act != null) {
                val state = AdManager2.getInstance(act).state
                if (state != null) {
                    val manager = state.delegate as AdvertiseManager?
                    if (manager != null) {
                        manager.pendingLoad = null
                    }
                }
            }
        }

        //回调到广告加载失败
        val error = "Ump " + "time out limit:" + timeoutMillis

        val item: AdRequest2? = AdShareUtils.selectSupportedAd(executeData)
        var sdkType = AdSdkType.NONE
        var adType = AdType.NONE
        var gdsId = ""
        // When no supported request is found, the SDK type and ad type stay NONE and gdsId stays
        // empty.
        if (item != null) {
            sdkType = item.sdkType ?: AdSdkType.NONE
            adType = item.adType ?: AdType.NONE
            gdsId = item.gdsId ?: ""
        }

        // The whole strategy is serialized into the error for diagnosis.
        val GG = JSON.toJSONString(executeData)

        val rsp = AdError2(
            sdkType,
            adType,
            "",
            gdsId,
            9998,
            error,
            GG
        )
        callback.onFailed(rsp)
    }
}
