/*
 * The answer of the collector's server: the HTTP code and body; OK when the code is 200 and a
 * body came. The caller notes an error message and whether the request was retried.
 */
package com.tormelin.shennong.bean

class ResponseData(
    @JvmField val code: Int,
    @JvmField val result: String?,
) {
    @JvmField
    var errorMsg: String? = null

    @JvmField
    var isRetry: Boolean = false

    val isOk: Boolean
        get() = code == 200 && !result.isNullOrEmpty()
}
