/*
 * fetchReward asks the server for the reward after an ad is watched. It posts a synchronous JSON
 * request to the watchReport path, adding positionId from AdStrategy.findAdId when that id is
 * non-empty. Subclasses add their own parameters through fillWatchReportUrl before the request is
 * sent. The response is parsed as RestResultBonusGetResp.
 */
package com.fenlevel.zone.ndaction

import android.app.Activity
import app.auth.ApiRequestBuilder
import com.tormelin.extend.HttpUtils
import com.fenlevel.network.data.RestResultBonusGetResp
import advertise.AdInfo
import java.lang.ref.WeakReference

/**
 *  观看广告后请求后台 watchReport 接口，获取激励结果
 */
abstract class WatchReportAdvertise(actRef: WeakReference<Activity?>, val advertiseExecuteData: AdStrategy
) : AdvertiseCallBackAdapter(1, actRef) {
    final override fun fetchReward(advertise: AdInfo): Any? {
        val params = ApiRequestBuilder()
        params.path = "account/app/watchTask/watchReport"

        val reportAdId = advertiseExecuteData.findAdId(advertise)
        var reportAdId2 = reportAdId
        // A null id is turned into an empty string, so no positionId parameter is added.
        if (reportAdId2 == null) {
            reportAdId2 = ""
        }

        if (reportAdId2.length > 0) {
            params.addParam(reportAdId2, "positionId")
        }
        fillWatchReportUrl(params)

        // setSync(true) makes the call block the calling thread until the response is parsed.
        return HttpUtils.createPendingQueue().createHandle()
            .setPostClass(RestResultBonusGetResp::class.java)
            .setParamBuilder(params)
            .setSync(true)
            .postJson()
    }

    abstract fun fillWatchReportUrl(params: ApiRequestBuilder)
}
