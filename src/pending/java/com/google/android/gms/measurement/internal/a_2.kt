/*
 * The request helpers that the app's calls name under this (R8) name: h makes the url builder of a
 * path (name is the argument's name, for the message of its check), i sends a request on the calling
 * thread, as a JSON post when isPost is set, else as a get, and gives its decoded answer.
 */
package com.google.android.gms.measurement.internal

import app.auth.ApiRequestBuilder
import com.tormelin.extend.RequestBuilder

object a_2 {
    @JvmStatic
    fun h(path: String?, name: String): ApiRequestBuilder {
        requireNotNull(path) { "$name is null" }
        return ApiRequestBuilder().apply { this.path = path }
    }

    @JvmStatic
    fun i(isPost: Boolean, request: RequestBuilder): Any? {
        request.isPost = isPost
        return request.executeSync()
    }
}
