package com.google.android.gms.measurement.internal

import app.auth.ApiRequestBuilder
import com.tormelin.extend.RequestBuilder

/**
 * Two steps of the app's own request code that the build placed in this package: h makes the
 * parameter builder of a path (name is the checked parameter's name), i sends a request on the
 * calling thread, a JSON post when isPost is set, else a get, and gives its decoded answer.
 */
object a_2 {
    @JvmStatic
    fun h(path: String, name: String): ApiRequestBuilder = ApiRequestBuilder().also { it.path = path }

    @JvmStatic
    fun i(isPost: Boolean, request: RequestBuilder): Any? {
        request.isPost = isPost
        return request.executeSync()
    }
}
