/*
 * Sends a GET through ErrorReporter.get after building the URL, validating the builder and
 * applying callback info. It passes the URL, request options and params, and includes the
 * builder's callback only in async mode. The result lambda forwards to the builder's onCallResult.
 * Nothing is returned, and no request is made when HttpClientHolder has no client.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getCallBlock(
    requestBuilder: RequestBuilder
) {
    val asyncDebug = (try {
        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    } as Boolean?) ?: false
    if (asyncDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>get>>>>>>>>>===async getCallRequest, Thread=${Thread.currentThread().name}")
    }
    requestBuilder.buildUrl()
    // This second DEBUG read guards the log of tag, or the built URL, plus params; a failed or
    // missing value counts as false.
    val requestDebug = (try {
        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
    } catch (e: Exception) {
        null
    } as Boolean?) ?: false
    if (requestDebug) {
        NetSupport.Logger.log(">>>>>>>>>>>>>getCall>>>>>>>>>===${requestBuilder.tag ?: requestBuilder.url}  ${requestBuilder.params
            ?: ""}, Thread=${Thread.currentThread().name}")
    }
    RequestBuilder.validate(requestBuilder)
    requestBuilder.applyCallbackInfo()
    if (HttpClientHolder.client != null) {
        ErrorReporter.get(
            requestBuilder.url!!,
            requestBuilder.buildRequestOptions(),
            requestBuilder.params,
            requestBuilder.sync,
            if (requestBuilder.sync) null else requestBuilder.callback
        ) { call, result, extra ->
            requestBuilder.onCallResult(call, result, extra)
        }
    }
}
