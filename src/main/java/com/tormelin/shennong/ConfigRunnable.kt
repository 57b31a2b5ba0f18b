/*
 * Fetches server config on the request handler thread. A START task only re-posts itself as a
 * REQUEST task. A REQUEST task skips the fetch if the interval since the last request has not
 * passed; otherwise it builds a JSON body of session, system and app data and posts it once
 * through SnHttpClient. It then reports the outcome through SnNetworkState.reportRequest and
 * either saves the returned configs or increments the failure count.
 */
package com.tormelin.shennong

import android.os.SystemClock
import android.text.TextUtils
import com.tormelin.shennong.bean.ResponseData
import com.tormelin.shennong.config.SnServerConfig
import com.tormelin.shennong.constant.SnConstants
import com.tormelin.shennong.utils.Base64Utils
import com.tormelin.shennong.utils.LogUtil
import org.json.JSONObject

class ConfigRunnable(
        val type: Type,
) : Runnable {

    enum class Type {
        START,
        REQUEST
    }

    override fun run() {
        when (type) {
            Type.START -> {
                // Queue the actual config request on the request handler
                SnNetworkState.requestHandler.value.post(ConfigRunnable(Type.REQUEST))
            }
            else -> {
                val now = SystemClock.uptimeMillis()
                val lastRequestTime: Long = SnNetworkState.lastRequestTime
                val info = AppContainer.infoHolder
                val requestIntervaltime: Int = info.requestIntervalTime
                LogUtil.d(SnNetworkState.TAG, ("requestConfig -> lastRequestTime : " + lastRequestTime + ", requestIntervaltime : " + requestIntervaltime))
                // The fetch is skipped when an earlier request exists and fewer than
                // requestIntervalTime uptime ms have passed. For example, with an interval of
                // 60000, a last request at 100000 and now at 130000, the gap is 30000, which is
                // less than 60000, so it returns. The first call always passes because
                // lastRequestTime starts at 0.
                if (!(SnNetworkState.lastRequestTime > 0 && now - SnNetworkState.lastRequestTime < info.requestIntervalTime.toLong())) {
                    // The time is stamped before sending, so a failed request also starts a new
                    // interval.
                    SnNetworkState.lastRequestTime = now
                    val tag = "downByDeviceId"
                    val switchUrl = SnConstants.getSwitchUrl()
                    val sysInfo = info.sysInfo
                    val jsonObject = JSONObject()
                    // If putting these fields fails, the error is printed and the body is still
                    // sent with whatever fields were already added.
                    try {
                        jsonObject.put("sessionId", info.sessionId)
                        sysInfo.loadBattery()
                        jsonObject.put("sys", AppInfoHolder.toJson(sysInfo.datas))
                        jsonObject.put("app", AppInfoHolder.toJson(info.appInfo.datas))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        jsonObject.put("dataType", "start")
                        jsonObject.put("timeStamp", System.currentTimeMillis())
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                    var dataStr = jsonObject.toString()

                    if (LogUtil.isDebug()) {
                        val separate = " -----> "
                        LogUtil.i(SnNetworkState.TAG, ("requestWithRetry${separate}tag: $tag, url : $switchUrl, bodyData : $dataStr"))
                    }

                    var isRetry = false
                    var responseData: ResponseData? = null
                    var uploadErrorMessage: String? = null
                    // This uptime stamp is the start point for the requestTime duration that
                    // reportRequest computes.
                    val promiseTime: Long = SystemClock.uptimeMillis()
                    val encodePath = "/shengnong/api/collection/receive/v2"
                    // Only URLs containing the v2 receive path get a Base64Utils-encoded body; any
                    // other URL receives the plain JSON string.
                    if (switchUrl.contains(encodePath)) {
                        // The v2 receive endpoint expects an encoded body
                        dataStr = Base64Utils.encodeData(dataStr)
                    }
                    if (LogUtil.isDebug()) {
                        val separate = " -----> "
                        LogUtil.i(SnNetworkState.TAG, "requestWithRetry${separate}postData : $dataStr")
                    }
                    // The range 1 downTo 1 holds one value, so the loop makes a single attempt.
                    // isRetry ends up true only when that attempt throws or returns a response
                    // that is not ok.
                    for (i in 1 downTo 1) {
                        try {
                            responseData = SnHttpClient.instance.request(switchUrl, dataStr, null, false)
                        } catch (th: Throwable) {
                            uploadErrorMessage = th.message
                            LogUtil.e(SnNetworkState.TAG, th.message)
                        }
                        if (responseData != null && responseData.isOk) {
                            break
                        }
                        isRetry = true
                    }
                    LogUtil.i(SnNetworkState.TAG, ("requestWithRetry ----->  tag: " + tag + ", code: "
                            + responseData?.let { it.code } + " result : " + responseData?.let { it.result } + ", isRetry: " + isRetry))

                    responseData?.errorMsg = uploadErrorMessage
                    responseData?.isRetry = isRetry

                    // The reported message is chosen in order: the result on success, otherwise
                    // the exception message, otherwise "data is empty". With no response at all,
                    // requestCode is the string "null".
                    if (responseData != null && responseData.isOk) {
                        SnNetworkState.reportRequest(switchUrl, responseData.result, responseData.code.toString(), isRetry, promiseTime)
                    } else if (!TextUtils.isEmpty(uploadErrorMessage)) {
                        SnNetworkState.reportRequest(switchUrl, uploadErrorMessage.toString(), responseData?.code.toString(), isRetry, promiseTime)
                    } else {
                        SnNetworkState.reportRequest(switchUrl, "data is empty", responseData?.code.toString(), isRetry, promiseTime)
                    }

                    LogUtil.d(SnNetworkState.TAG, ("requestConfig -> isOk : " + responseData?.let { it.isOk }))
                    if (responseData != null && responseData.isOk) {
                        // The !! means result must be non-null whenever isOk is true, or this line
                        // throws on the handler thread.
                        SnServerConfig.saveConfigs(responseData.result!!)
                    } else {
                        SnServerConfig.incRequestFailCount()
                    }
                } else {
                    LogUtil.e(SnNetworkState.TAG, "requestConfig -> last request time to now : " + (now - SnNetworkState.lastRequestTime) + " ms, less than " + 60000 + ", so return")
                }
            }
        }
    }
}
