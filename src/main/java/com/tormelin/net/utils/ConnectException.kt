package com.tormelin.net.utils

/**
 * A request that failed: [code] is the HTTP status, or 10030 (CacheInterceptor) or a
 * com.tormelin.net.ResultCode when no answer came; [url] is the request's.
 */
class ConnectException(
    val code: Int,
    message: String?,
    val url: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
