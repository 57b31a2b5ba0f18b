/*
 * Rebuilds an OkHttp response around a replacement body: status code, protocol, message and
 * headers are copied from the old response, and the new one is bound to the given request.
 */
package com.tormelin.extend

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object ResponseUtils {
    @JvmStatic
    fun rebuildResponse(request: Request, response: Response, bs: ByteArray?): Response {
        val builder = Response.Builder()
            .code(response.code)
            .protocol(response.protocol)
            .message(response.message)
            .headers(response.headers)
        // Null bytes give an empty body, and neither branch sets a media type.
        val body = bs?.toResponseBody() ?: ByteArray(0).toResponseBody()
        return builder
            .body(body)
            .request(request)
            .build()
    }
}
