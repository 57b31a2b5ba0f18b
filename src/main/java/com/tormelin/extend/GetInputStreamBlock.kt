/*
 * Sends a GET whose callback is marked with the URL and RequestType.INPUTSTREAM, while the header
 * map given to ErrorReporter.get carries DOCUMENT as its request type. Async calls hand the
 * callback to ErrorReporter and end there. Sync calls check whether a response body came back, log
 * success or failure under DEBUG, and close the body's byte stream on success. Results also flow
 * to onCallResult through the lambda.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import com.tormelin.net.app.isDebug
import kotlinx.coroutines.CoroutineScope
import app.net.result.SynResponseData

internal suspend fun CoroutineScope.getInputStreamBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.buildUrl()
    if (isDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>getInputStream>>>>>>>>>===${requestBuilder.tag ?: requestBuilder.url}, Thread=${Thread.currentThread().name}")
    }
    val url = requestBuilder.url
    // A null or empty URL throws before the callback is marked or any request is made.
    if (url.isNullOrEmpty()) {
        return throw NullPointerException("URL is null")
    }
    requestBuilder.callback?.url = requestBuilder.url
    requestBuilder.callback?.requestType = RequestType.INPUTSTREAM

    val source = hashMapOf("REQUESTTYPE" to "DOCUMENT")

    val result: SynResponseData? = if (HttpClientHolder.client != null) {
        ErrorReporter.get(
            requestBuilder.url!!,
            source,
            requestBuilder.params,
            requestBuilder.sync,
            if (requestBuilder.sync) null else requestBuilder.callback
        ) { call, result, extra ->
            requestBuilder.onCallResult(call, result, extra)
        }
    } else {
        null
    }

    if (requestBuilder.sync) {
        val b = result?.responseBody

        if (b != null) {
            if (isDebug) {
                NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${requestBuilder.tag ?: requestBuilder.url}   result: inputStream")
            }
            b.byteStream().close()
        } else {
            if (isDebug) {
                NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${requestBuilder.tag ?: requestBuilder.url}")
            }
            null
        }
    }
}
