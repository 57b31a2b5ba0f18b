/*
 * Fetches a URL as a document through ErrorReporter.get with a DOCUMENT request-type header, after
 * building the URL and marking the builder's callback with that URL and RequestType.DOCUMENT.
 * Async calls pass the callback and leave the outcome to it and onCallResult. In sync mode the
 * response body, if any, is parsed by HttpUtils.parseDocument and its stream closed. The parse
 * result only selects which debug line is logged.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import com.tormelin.net.app.isDebug
import kotlinx.coroutines.CoroutineScope
import app.net.result.SynResponseData

internal suspend fun CoroutineScope.getDocumentBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.buildUrl()
    if (isDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>getDocument>>>>>>>>>===${requestBuilder.tag ?: requestBuilder.url}, Thread=${Thread.currentThread().name}")
    }
    val url = requestBuilder.url
    // A null or empty URL throws before any callback field is touched or any request is sent.
    if (url.isNullOrEmpty()) {
        return throw NullPointerException("URL is null")
    }
    requestBuilder.callback?.apply {
        this.url = requestBuilder.url
    }
    requestBuilder.callback?.requestType = RequestType.DOCUMENT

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
        val resultFinal = if (b != null) {
            // The stream is closed inside apply, which runs on parseDocument's returned value, so
            // closing happens only after parsing has finished.
            val source = b.byteStream()
            HttpUtils.parseDocument(source)
                .apply {
                    source.close()
                }
        } else {
            null
        }
        if (resultFinal != null) {
            if (isDebug) {
                NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${requestBuilder.tag
                    ?: requestBuilder.url}   result: document")
            }
        } else {
            if (isDebug) {
                NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${requestBuilder.tag ?: requestBuilder.url}")
            }
        }
    }
}
