/*
 * Runnable that reports a Google or Facebook deep link to the preUpload endpoint and writes the
 * server's answer into a shared AdRequestRecord. It builds a JSON body from the link's source, the
 * SDK code, isFirst fixed at 1 and the elapsed duration. It posts this synchronously with a 5 s
 * timeout and turns the reply into an AnalyticsResult. Once the record is filled, it posts a
 * HideWaitingTask on the EventBus so that listeners can react.
 */
package com.fenlevel

import analytics.AppLinkData
import analytics.Logger
import app.auth.ApiRequestBuilder
import com.tormelin.extend.HttpUtils
import com.fenlevel.home.DeepLinkHelper
import com.fenlevel.network.data.DeepLinkUploadRespVO
import app.deeplink.AnalyticsResult
import app.deeplink.DeepLinkResolver
import app.view.cache.EventBus
import org.json.JSONException
import org.json.JSONObject
import app.webview.HideWaitingTask

class DeepLinkPreUploader(
    val linkData: AppLinkData,
    val sdkType: Int,
    val duration: Float,
    val holder: AdRequestRecord,
    val source: Int
) : Runnable {
    override fun run() {
        val al = this.linkData
        val hashMap = ApiRequestBuilder()
        hashMap.path = "account/app/deeplink/preUpload"
        val jSONObject = JSONObject()
        // If a JSON error occurs, it is reported and the request still goes out with the fields
        // added before the error.
        try {
            jSONObject.put("content", al.source)
            jSONObject.put("sdk", this.sdkType)
            jSONObject.put("isFirst", 1)
            jSONObject.put("duration", this.duration)
        } catch (e: JSONException) {
            Logger.reportCrash(5, e)
        }
        // This runs on the calling thread because of setSync(true). A failed or timed-out call
        // leaves null, so the record is left untouched and no event is posted.
        val post = HttpUtils.createPendingQueue().newRequest().setPostClass(DeepLinkUploadRespVO::class.java).setParamBuilder(hashMap)
            .setJson(jSONObject.toString()).setHeaderParamBuilder(hashMap).setSync(true)
            .setTimeouts(5000).postJson() as DeepLinkUploadRespVO?
        if (post?.isSuccess() == true) {
            val rd = post.data
            if (rd != null) {
                var analyticsResult: AnalyticsResult?
                val seriesId = rd.seriesId
                // A positive series id takes priority over any link; for example, id 42 yields
                // AnalyticsResult("42", buildDeepLink("42", "")).
                if (seriesId > 0) {
                    val str = seriesId.toString()
                    analyticsResult = AnalyticsResult(str, DeepLinkHelper.buildDeepLink(str, ""))
                } else {
                    val deeplink = rd.link
                    val type = al.type
                    // With no series id and no link, adConfig is set to null but the event is
                    // still posted.
                    if (deeplink == null) {
                        analyticsResult = null
                    } else {
                        // The server's link is resolved under the original link's SDK type.
                        val appLinkData = AppLinkData()
                        appLinkData.link = deeplink
                        appLinkData.type = type
                        analyticsResult = DeepLinkResolver.resolveFromLinkData(appLinkData)
                    }
                }
                this.holder.adConfig = analyticsResult
                // resultCode takes the source chosen by the dispatcher: 4 for Google or 11 for
                // Facebook.
                this.holder.resultCode = this.source
                EventBus.post(HideWaitingTask(this, 15))
            }
        }
    }
}
