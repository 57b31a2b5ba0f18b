/*
 * Starts a file download from a request builder: it builds the URL, checks that a URL and a file
 * path are set, calls applyCallbackInfo and hands the work to ErrorReporter.download with a
 * DOWNLOAD request-type header. In async mode the builder's callback is passed and the function
 * returns at once. In sync mode no callback is passed and the returned SynResponseData decides the
 * outcome: a code equal to ResultCode.OK_0 returns normally, while any other code, a null result
 * or a missing HTTP client throws.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import com.tormelin.net.ResultCode
import com.tormelin.net.app.isDebug
import kotlinx.coroutines.CoroutineScope
import app.net.result.SynResponseData

internal suspend fun CoroutineScope.downLoadCallBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.buildUrl()
    if (isDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>downLoadRequestWithBindCall>>>>>>>>>===${requestBuilder.tag ?: requestBuilder.url}, Thread=${Thread.currentThread().name}")
    }
    val url = requestBuilder.url
    // An async caller hears about a missing URL through onError with -109 before the exception; a
    // sync caller gets only the exception.
    if (url.isNullOrEmpty()) {
        if (!requestBuilder.sync) {
            requestBuilder.callback?.onError(-109, null)
        }
        throw NullPointerException()
    }
    val filePath = requestBuilder.filePath
    if (filePath.isNullOrEmpty()) {
        throw NullPointerException("filePath is null")
    }
    requestBuilder.applyCallbackInfo()

    val headers = HashMap<String, String>()
    headers["REQUESTTYPE"] = "DOWNLOAD"

    val result: SynResponseData? = if (HttpClientHolder.client != null) {
        ErrorReporter.download(
            requestBuilder.url!!,
            headers,
            requestBuilder.filePath!!,
            requestBuilder.sync,
            if (requestBuilder.sync) null else requestBuilder.callback
        ) { call, result, extra ->
            requestBuilder.onCallResult(call, result, extra)
        }
    } else {
        null
    }

    if (!requestBuilder.sync) {
        return
    }

    if (result != null) {
        if (isDebug) {
            NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${requestBuilder.tag ?: requestBuilder.url}    result:${requestBuilder.filePath}")
        }
        if (result.code == ResultCode.OK_0.code) {
            return
        }
        throw NullPointerException()
    } else {
        if (isDebug) {
            NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${requestBuilder.tag ?: requestBuilder.url}")
        }
        throw NullPointerException()
    }
}
