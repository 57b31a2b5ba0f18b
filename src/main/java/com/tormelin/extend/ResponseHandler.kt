/*
 * Turns an HTTP response delivered through a DispatchHandler into one success or error callback
 * for a subclass. Callers set dataClass, cacheKey, url, requestTag and requestType before a
 * response arrives; requestType chooses between an XML Document, the raw byte stream or a parsed
 * object. Parsed objects come first from the one-shot parse cache in HttpUtils, and otherwise from
 * the resolver registered for cacheKey. Failures report code -102 for transport errors and -108
 * for a missing body or unreadable data.
 */
package com.tormelin.extend

import app.callback.DispatchHandler
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.utils.JsonUtils
import com.tormelin.extend.NetSupport.Logger
import okhttp3.Response
import okhttp3.ResponseBody
import app.resolver.DataResolverRegistry

/**
 * Custom response callback; parsed data may come from the parse cache.
 */
abstract class ResponseHandler {

    var dataClass: Class<*>? = null
    /**
     * Selects the resolver from DataResolverRegistry; it stays empty when not set.
     */
    var cacheKey: String = ""
    var url: String? = null
    var requestTag: Int? = null
    /**
     * DOCUMENT and INPUTSTREAM get special handling; any other value, including null, goes through
     * byte parsing.
     */
    var requestType: RequestType? = null

    abstract fun onSuccess(data: Any?)
    abstract fun onError(code: Int, t: Throwable?)
    /**
     * A transport failure is reported to onError as code -102 with the original throwable.
     */
    fun onFailure(e: Throwable?) {
        if (((try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (ex: Exception) {
                null
            }) as Boolean?) == true
        )
            Logger.log(
                ">>>>>>>>>>>>>result>>>>>>>>>onFailure===${
                    (requestTag
                        ?: url)
                }   result:${e?.toString()}"
            )
        onError(-102, e)
    }

    fun onResponse(resp: DispatchHandler?) {
        // A null handler or a null payload gives a null body, which is reported as code -108 with
        // no throwable.
        val body = resp?.payload as ResponseBody?
        if (body == null) {
            if (((try {
                    ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                } catch (e: Exception) {
                    null
                }) as Boolean?) == true
            )
                Logger.log(
                    ">>>>>>>>>>>>>result>>>>>>>>>onFailure===${
                        (requestTag
                            ?: url)
                    }    result:responseBody is null"
                )
            onError(-108, null)
            return
        }

        if (requestType == RequestType.DOCUMENT) {
            val inputStream = body.byteStream()
            val document = HttpUtils.parseDocument(inputStream)
            // The stream is closed after parsing; a parse failure still calls onSuccess, with a
            // null document.
            inputStream.close()
            if (((try {
                    ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                } catch (e: Exception) {
                    null
                }) as Boolean?) == true
            )
                Logger.log(
                    ">>>>>>>>>>>>>result>>>>>>>>>onSuccess===${
                        (requestTag
                            ?: url)
                    }   result: document"
                )
            onSuccess(document)
            return
        } else if (requestType == RequestType.INPUTSTREAM) {
            val inputStream = body.byteStream()
            if (((try {
                    ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                } catch (e: Exception) {
                    null
                }) as Boolean?) == true
            )
                Logger.log(
                    ">>>>>>>>>>>>>result>>>>>>>>>onSuccess===${
                        (requestTag
                            ?: url)
                    }   result: inputStream"
                )
            // The stream is left open here, so closing it falls to the subclass.
            onSuccess(inputStream)
            return
        }

        try {
            // Reads and consumes the whole body; the run branch below fires only for an empty
            // body, since the let block yields Unit even when the parsed data is null.
            body.bytes()
                .takeIf { it.isNotEmpty() }
                ?.let { byteArray ->
                    val data = HttpUtils.getParseDataFromCache(resp?.owner as Response?)
                        ?: DataResolverRegistry.resolve(cacheKey).parse(byteArray, dataClass)
                    if (((try {
                            ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                        } catch (e: Exception) {
                            null
                        }) as Boolean?) == true
                    ) {
                        try {
                            Logger.log(
                                ">>>>>>>>>>>>>result>>>>>>>>>onSuccess===${requestTag ?: url}" + " getParseDataFromCache Or parser runOnMain:" + Thread.currentThread().name + ", result:" + JsonUtils.gson.toJson(
                                    data
                                )
                            )
                        } catch (ex: Exception) {
                        }
                    }
                    // Exceptions thrown by onSuccess are caught below too, so a subclass whose
                    // onSuccess throws also receives onError(-108, e).
                    onSuccess(data)
                } ?: run {
                if (((try {
                        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                    } catch (e: Exception) {
                        null
                    }) as Boolean?) == true
                ) {
                    Logger.log(
                        ">>>>>>>>>>>>>result>>>>>>>>>onFailure===${
                            (requestTag ?: url)
                        }byteArray is null"
                    )
                }

                onError(-108, null)
            }
        } catch (e: Exception) {
            if (((try {
                    ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                } catch (ex: Exception) {
                    null
                }) as Boolean?) == true
            ) {
                Logger.log(
                    ">>>>>>>>>>>>>result>>>>>>>>>onFailure===${
                        (requestTag
                            ?: url)
                    }    result:data parse error"
                )
            }
            // Covers body reading, cache lookup, resolver parsing and the success callback, all
            // reported as -108 with the exception.
            onError(-108, e)
        }
    }
}
