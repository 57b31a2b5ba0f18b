/*
 * Sends a POST built from the builder's params. After building and validating, a null params map
 * throws. If buildMultipartBody yields a body, it is stored on the builder and the request goes
 * through postByteArraySync instead. Otherwise ErrorReporter.post gets the URL, request options
 * and params, with the callback only in async mode. In sync mode the response is turned into data,
 * first from HttpUtils' cache lookup on the raw response and otherwise by the resolver registered
 * for resolverClass. That data only selects the debug log line.
 */
package com.tormelin.extend

import com.tormelin.extend.ErrorReporter
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.app.isDebug
import com.tormelin.net.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import app.resolver.DataResolverRegistry as APIResolverRegistry
import app.net.result.SynResponseData

internal suspend fun CoroutineScope.postBlock(
    requestBuilder: RequestBuilder
) {
    requestBuilder.buildUrl()
    RequestBuilder.validate(requestBuilder)
    if (requestBuilder.params == null) {
        throw NullPointerException("Params is null")
    }
    // A non-null multipart body takes over the whole request, so the rest of this function runs
    // only for plain params.
    val multipartBody = requestBuilder.buildMultipartBody()
    if (multipartBody != null) {
        requestBuilder.body = multipartBody
        requestBuilder.postByteArraySync()
        return
    }
    if (isDebug) {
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

    if (requestBuilder.sync) {
        val responseBody = result?.responseBody
        // A missing body gives null data, and any exception while reading the cache or parsing is
        // printed and also yields null. Either way the response is logged as a failure.
        val data: Any? = responseBody?.run {
            try {
                // 先从返回内容去取
                val returnValue: Any? =
                    result?.rawResponse?.let {
                        HttpUtils.getParseDataFromCache(it)
                    }

                if (returnValue != null) {
                    returnValue
                } else {
                    val resolver = APIResolverRegistry[requestBuilder.resolverClass?.name]
                    resolver.parse(
                        bytes(),
                        requestBuilder.dataClass
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (data != null) {
            if (isDebug) {
                NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onSuccess(syn)===${requestBuilder.tag ?: requestBuilder.url}  result:${JsonUtils.gson.toJson(data)}")
            }
        } else {
            val debug = (try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            } as Boolean?) ?: false
            if (debug) {
                NetSupport.Logger.log(">>>>>>>>>>>>>result>>>>>>>>>onFailure(syn)===${requestBuilder.tag ?: requestBuilder.url}")
            }
        }
    }
}
