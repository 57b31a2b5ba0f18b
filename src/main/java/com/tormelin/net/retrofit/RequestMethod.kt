package com.tormelin.net.retrofit

/**
 * How HttpRequestExecutor sends a request; it picks the ApiService method by ordinal: query GET,
 * form POST, POST of a built body (JSON or bytes), multipart upload.
 */
enum class RequestMethod {
    GET,
    POST,
    POST_BODY,
    UPLOAD,
}
