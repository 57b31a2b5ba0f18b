/*
 * App request helpers that the code calls under this (renamed) name: h makes the url builder of a
 * path, i sends a request and gives its parsed answer.
 */
package com.google.android.gms.measurement.internal

import app.auth.ApiRequestBuilder
import com.tormelin.extend.RequestBuilder

object a_2 {
    /** A url builder for [path]; [name] is the argument's name, reported when the path is missing. */
    @JvmStatic
    fun h(path: String?, name: String): ApiRequestBuilder =
        ApiRequestBuilder().apply { this.path = path ?: throw NullPointerException("$name is null") }

    /** Sends [request] as a JSON post of its builder's params, waiting for the parsed answer when [sync]. */
    @JvmStatic
    fun i(sync: Boolean, request: RequestBuilder): Any? = request.setSync(sync).postJson<Any>()
}
