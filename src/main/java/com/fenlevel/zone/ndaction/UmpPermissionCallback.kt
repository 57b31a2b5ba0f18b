/*
 * Receives the consent result for an ad flow and either shows the ads or reports a failure. If the
 * activity is gone, it reports error 9998. If consent is granted, it cancels
 * AdvertisePrepareHelper's load job and calls AdManager2.show with the stored ads, extras, the
 * NdActionAdLoader and the AdShowCallback. If consent is refused, it reports error 9995. Every
 * input is captured at construction because the result arrives later.
 */
package com.fenlevel.zone.ndaction

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import advertise.AdError2
import advertise.AdManager2
import advertise.AdRequest2
import app.ads3.AdShareUtils
import app.ads.StrategyItem as AdEntity
import com.alibaba.fastjson.JSON
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.fenlevel.advertise.AdvertisePrepareHelper
import consent.ConsentResultCallback
import java.lang.ref.WeakReference

class UmpPermissionCallback(
    activityRef: WeakReference<FragmentActivity?>,
    rewardCallback: NdActionAdLoader,
    state: AdStrategy,
    advertises: MutableList<AdEntity?>?,
    extras: Bundle?,
    adLoadCallback: AdShowCallback
) : ConsentResultCallback {
    val activityRef: WeakReference<FragmentActivity?>
    val rewardCallback: NdActionAdLoader
    val executeData: AdStrategy
    val advertises: MutableList<AdEntity?>?
    val extras: Bundle?
    val adLoadCallback: AdShowCallback

    init {
        this.activityRef = activityRef
        this.rewardCallback = rewardCallback
        this.executeData = state
        this.advertises = advertises
        this.extras = extras
        this.adLoadCallback = adLoadCallback
    }

    /**
     * tc appears in the failure messages as the time used. For example, tc 1200 with no activity
     * gives "Ump permission back ,activity life lost ,time use:1200".
     */
    override fun onResult(tc: Long, isConsentGranted: Boolean) {
        val activity: FragmentActivity? = activityRef.get()

        // The activity is checked before consent, so a lost activity reports 9998 even when
        // consent was granted.
        if (activity == null) {
            val error = ("Ump permission back ,activity life lost ,time use:"
                    + tc)
            // When no supported request exists, the types default to NONE and gdsId to empty.
            val item: AdRequest2? = AdShareUtils.selectSupportedAd(executeData)
            var sdkType = AdSdkType.NONE
            var adType = AdType.NONE
            var gdsId = ""
            if (item != null) {
                sdkType = item.sdkType ?: AdSdkType.NONE
                adType = item.adType ?: AdType.NONE
                gdsId = item.gdsId ?: ""
            }

            val GG = JSON.toJSONString(executeData)

            val error3 = AdError2(
                sdkType,
                adType,
                "",
                gdsId,
                9998,
                error,
                GG
            )
            rewardCallback.onFailed(error3)
        } else {
            // cancelLoadJob is reached only on this branch; a refusal or a lost activity does not
            // cancel the job.
            if (isConsentGranted) {
                //允许才执行下面的操作
                AdvertisePrepareHelper.cancelLoadJob()

                AdManager2.show(
                    activity,
                    this.advertises as List<AdRequest2>,
                    this.extras,
                    rewardCallback,
                    this.adLoadCallback
                )
            } else { //用户没有同意，回调异常信息
                // For example, a refusal after 800 ms gives "Ump permission fail, time use :800"
                // with code 9995.
                val error = ("Ump permission fail, time use :"
                        + tc)
                val item: AdRequest2? = AdShareUtils.selectSupportedAd(executeData)
                var sdkType = AdSdkType.NONE
                var adType = AdType.NONE
                var gdsId = ""
                if (item != null) {
                    sdkType = item.sdkType ?: AdSdkType.NONE
                    adType = item.adType ?: AdType.NONE
                    gdsId = item.gdsId ?: ""
                }

                val GG = JSON.toJSONString(executeData)

                val error2 = AdError2(
                    sdkType,
                    adType,
                    "",
                    gdsId,
                    9995,
                    error,
                    GG
                )
                rewardCallback.onFailed(error2)
            }
        }
    }
}
