/*
 * Follows postBlock's request path but never reads a result. It logs the thread under DEBUG,
 * builds and validates the builder, and throws on null params. It sends a multipart body through
 * postByteArrayAsync when buildMultipartBody yields one. Otherwise it logs the params, applies
 * callback info and calls ErrorReporter.post, passing the callback only when not sync. Responses
 * reach the caller only through the callback and onCallResult.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import kotlinx.coroutines.CoroutineScope
import app.net.result.SynResponseData

internal suspend fun CoroutineScope.postCallBlock(
    requestBuilder: RequestBuilder
) {
    val asyncDebug = (try {
        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    } as Boolean?) ?: false
    if (asyncDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>post>>>>>>>>>===async postRequestWithBindCall, Thread=${Thread.currentThread().name}")
    }
    requestBuilder.buildUrl()
    RequestBuilder.validate(requestBuilder)
    if (requestBuilder.params == null) {
        throw NullPointerException("Params is null")
    }
    val multipartBody = requestBuilder.buildMultipartBody()
    // Once the multipart body is set, the POST is handed off and the function returns, skipping
    // the params log and the ErrorReporter path.
    if (multipartBody != null) {
        requestBuilder.body = multipartBody
        requestBuilder.postByteArrayAsync()
        return
    }
    val requestDebug = (try {
        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    } as Boolean?) ?: false
    if (requestDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>post>>>>>>>>>===${requestBuilder.tag ?: requestBuilder.url}   ${requestBuilder.params
            ?: ""}, Thread=${Thread.currentThread().name}")
    }
    requestBuilder.applyCallbackInfo()
    val result: SynResponseData? = if (HttpClientHolder.client != null) {
        ErrorReporter.post(
            requestBuilder.url!!,
            requestBuilder.buildRequestOptions(),
            requestBuilder.params,
            requestBuilder.sync,
            if (requestBuilder.sync) null else requestBuilder.callback
        ) { call, result, extra ->
            requestBuilder.onCallResult(call, result, extra)
        }
    } else {
        null
    }
}
