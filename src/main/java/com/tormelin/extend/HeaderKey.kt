package com.tormelin.extend

/**
 * Control headers that RequestBuilder puts on a request (as request options) and CacheInterceptor
 * reads and strips before the request goes out; the names are the header names.
 */
enum class HeaderKey {
    DATACLASS,
    RESOLVER,
    FILEPATH,
    CONSIDERNETWORK,
    FORCEPULL,
    REQUESTTYPE,
    FORCESAVE,
    SYNSAVE,
    CHECKTOKEN,
    CHECKJWT,
    DATAREADY,
}
