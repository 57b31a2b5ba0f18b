package com.fenlevel.zone.ndaction

import android.app.Activity
import app.auth.ApiRequestBuilder
import app.auth.ApiRequestBuilder as UrlAndParam
import java.lang.ref.WeakReference

/**
 * An ad action whose reward is asked of the server once the ad is watched (watchReport): a
 * subclass adds its parameters in applyParams and gets the answer in onResult.
 */
abstract class AdvertiseRequestHandler(
    val activityRef: WeakReference<Activity?>,
    advertiseExecuteData: AdStrategy
) : WatchReportAdvertise(activityRef, advertiseExecuteData) {

    abstract fun onResult(any: Any?)

    abstract fun applyParams(urlAndParam: UrlAndParam)

    final override fun fillWatchReportUrl(params: ApiRequestBuilder) {
        applyParams(params)
    }

    final override fun onRewardResult(result: Any?) {
        onResult(result)
    }
}
