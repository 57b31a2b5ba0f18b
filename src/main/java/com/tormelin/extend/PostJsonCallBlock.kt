/*
 * Sends the builder's json as a POST through ErrorReporter.postJson. It builds the URL, logs the
 * tag or URL with json under DEBUG, validates, throws when json is null, applies callback info and
 * wraps json in a JsonRequestBody. The callback goes along only in async mode, responses are
 * forwarded to onCallResult, and nothing is sent when HttpClientHolder has no client.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import app.network.body.JsonRequestBody
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import kotlinx.coroutines.CoroutineScope
import app.net.result.SynResponseData

internal suspend fun CoroutineScope.postJsonCallBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.buildUrl()
    val debug = (try {
        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    } as Boolean?) ?: false
    if (debug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>postJson>>>>>>>>>===${requestBuilder.tag ?: requestBuilder.url}   ${requestBuilder.json
            ?: ""}, Thread=${Thread.currentThread().name}")
    }
    RequestBuilder.validate(requestBuilder)
    // This check runs after the debug log, so a missing json is first logged as an empty string.
    if (requestBuilder.json == null) {
        throw NullPointerException("json is null")
    }
    requestBuilder.applyCallbackInfo()
    val jsonRequestBody = JsonRequestBody(requestBuilder.json!!)
    val result: SynResponseData? = if (HttpClientHolder.client != null) {
        ErrorReporter.postJson(
            requestBuilder.url!!,
            requestBuilder.buildRequestOptions(),
            jsonRequestBody,
            requestBuilder.sync,
            if (requestBuilder.sync) null else requestBuilder.callback
        ) { call, result, extra ->
            requestBuilder.onCallResult(call, result, extra)
        }
    } else {
        null
    }
}
