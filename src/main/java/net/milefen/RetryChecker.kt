package net.milefen

import okhttp3.Request

/**
 * Looks at each decoded answer of a request that CacheInterceptor checks the token of (see
 * app.auth.TokenRefresher).
 */
abstract class RetryChecker {
    /**
     * False when the answer asks for the request again, with the headers set anew on
     * [requestBuilder]; [checkRetryAlloed] is the request's CHECKJWT.
     */
    abstract fun applyAuthHeaders(result: Any?, requestBuilder: Request.Builder, checkRetryAlloed: Boolean): Boolean
}
