/*
 * Carries the outcome of a synchronous request: a status code, the body, any exception, and
 * optionally the raw okhttp response. rawResponse can only be set through the four-argument
 * constructor. equals, hashCode and toString ignore rawResponse.
 */
package app.net.result

import com.tormelin.net.utils.ConnectException

import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 同步请求结果封装。
 *
 * [rawResponse] 仅在同步路径下赋值。
 */
class SynResponseData internal constructor(
    val code: Int,
    val responseBody: ResponseBody?,
    val exception: Exception?
) {
    /** 原始 okhttp 响应 */
    var rawResponse: Response? = null
        internal set

    /** 同时记录原始 [Response] */
    internal constructor(
        code: Int, responseBody: ResponseBody?, e: ConnectException?,
        rawResponse: Response?
    ) : this(code, responseBody, e as Exception?) {
        this.rawResponse = rawResponse
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SynResponseData) return false
        if (code != other.code) return false
        if (responseBody != other.responseBody) return false
        if (exception != other.exception) return false
        return true
    }

    /**
     * Nullable hashCode() gives 0 for null, so code 0 with no body and no exception hashes to 0.
     * Code 200 alone gives 200 × 961 = 192 200.
     */
    override fun hashCode(): Int = code * 31 * 31 + responseBody.hashCode() * 31 + exception.hashCode()

    /**
     * Prints the exception under the label t and leaves out rawResponse.
     */
    override fun toString(): String = "SynResponseData(code=$code, responseBody=$responseBody, t=$exception)"
}
