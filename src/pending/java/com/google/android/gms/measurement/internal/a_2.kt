package com.google.android.gms.measurement.internal

import app.auth.ApiRequestBuilder

/**
 * Request helpers that the app's code reaches under this name.
 */
object a_2 {
    /** A request url for [path]; [name] names the argument that must not be null. */
    @JvmStatic
    fun h(path: String, name: String): ApiRequestBuilder {
        requireNotNull(path) { name }
        return ApiRequestBuilder().also { it.path = path }
    }
}
