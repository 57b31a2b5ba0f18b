package com.tormelin.extend

/**
 * Requests whose body is handed on as it comes (a file, an XML document, a stream): sent as the
 * REQUESTTYPE control header, they skip the data resolver and the cache.
 */
enum class RequestType {
    DOWNLOAD,
    DOCUMENT,
    INPUTSTREAM,
}
