/*
 * Checks each parsed response and, for codes 420, 421 or 422, renews the session and rewrites the
 * pending request's authorization header, and its user headers when the user changed, then returns
 * false. One shared lock keeps only one renewal running at a time. The token read before locking
 * is compared inside the lock, so requests that fail together renew only once and the rest just
 * take the new token. refreshToken posts the refresh call synchronously and saves the new token
 * only on success.
 */
package app.auth

import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.BaseData
import com.fenlevel.network.data.StringDataResp
import com.fenlevel.user.UserManager
import net.milefen.RetryChecker
import okhttp3.Request

class TokenRefresher : RetryChecker() {
    @JvmField
    val lock = Any()

    override fun applyAuthHeaders(
        result: Any?,
        requestBuilder: Request.Builder,
        checkRetryAlloed: Boolean,
    ): Boolean {
        // A null result counts as ok and no header is touched.
        if (result == null) {
            return true
        }

        var checkResultOk = true
        // Results that are not BaseData are always ok.
        if (result is BaseData) {
            val result = result as BaseData
            val needEncryptToken = checkRetryAlloed
            val tokenExpired = result.code == 420

            // For example, code 420 with checkRetryAlloed true calls refreshToken. Code 420 with
            // false, or code 421 or 422, calls UserManager.refreshUserToken instead.
            if ((result.code) == 422 || (result.code == 421) || tokenExpired) {
                // Captured outside the lock: if another thread renewed the token while this one
                // waited, the values differ and the renewal is skipped.
                val oldToken = ApiRequestBuilder.token
                val userId = (UserManager.currentUser?.id ?: 0).toString()
                synchronized(lock) {
                    // 相等表示之前没刷新过
                    val connectionTokenNotRefreshed: Boolean = oldToken == ApiRequestBuilder.token
                    if (tokenExpired && needEncryptToken) {
                        if (connectionTokenNotRefreshed) {
                            refreshToken()
                        }
                    } else {
                        if (connectionTokenNotRefreshed) {
                            UserManager.refreshUserToken()
                        }
                    }

                    // The header is removed before it is added, because addHeader appends and
                    // would otherwise leave two authorization values.
                    requestBuilder.removeHeader("authorization")
                    requestBuilder.addHeader("authorization", ApiRequestBuilder.token)

                    // Read again after the renewal; it is 0 when no user is logged in.
                    val newUserId = (UserManager.currentUser?.id ?: 0).toString()

                    // 如果当前用户改变了，需要更新头部信息
                    if (userId != newUserId) {
                        requestBuilder.removeHeader("accountId")
                        requestBuilder.addHeader("accountId", newUserId)

                        requestBuilder.removeHeader("userid")
                        requestBuilder.addHeader("userid", newUserId)
                    }
                }

                // Any of the three codes gives false, even when this thread skipped the renewal.
                checkResultOk = false
            }
        }

        return checkResultOk
    }

    companion object {
        @JvmStatic
        fun refreshToken()  {
            // The refresh call sends the device id, the refresh token and the current token as
            // params, with both ignore-check keys set as headers.
            val builder = ApiRequestBuilder().apply {
                addHeader(true, ApiRequestBuilder.IGNORE_ACCESS_TOKEN)
                addHeader(false, ApiRequestBuilder.IGNORE_JWT_TOKEN)
                path = "account/app/account/refreshToken"
                addParam(ApplicationInit.appInstanceId, "deviceId")
                addParam(ApiRequestBuilder.refreshTokenValue, "refreshToken")
                addParam(ApiRequestBuilder.token, "token")
            }

            UserManager.networkClient.newRequest().also {
                it.dataClass = StringDataResp::class.java
                it.paramBuilder = builder
                it.headerParamBuilder = builder
                it.jsonParamBuilder = builder

                // The call is synchronous with a 5000 ms timeout and runs inside the lock, so
                // other threads with failing responses wait for it.
                it.setTimeouts(5000L)
                it.sync = true
                it.postJson<StringDataResp?>()?.apply {
                    // saveToken is called only for code 200 with non-empty data. Otherwise it is
                    // skipped, and the request headers get whatever ApiRequestBuilder.token still
                    // holds.
                    if (this.code == 200 && this.data?.isNotEmpty() == true) {
                        UserManager.saveToken(this.data.toString())
                    }
                }
            }
        }
    }
}
