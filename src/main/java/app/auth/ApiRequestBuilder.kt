/*
 * Collects one API request's path, query params and headers, and is handed to a request as its
 * param, header and json param builder at once. The headers are filled once when the builder is
 * made, from the shared token, the current user id, the language id and the device id. A later
 * change to token therefore does not reach a builder that already exists. The companion holds the
 * process-wide token and refresh token values and the lazily read base url.
 */
package app.auth

import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.view.cache.EventBus
import app.net.client.RetrofitHolder
import com.tormelin.extend.data.HeaderParamBuilder
import com.tormelin.extend.data.JsonParamBuilder
import com.tormelin.extend.data.ParamBuilder
import com.facebook.appevents.i
import com.fenlevel.ApplicationInit
import com.fenlevel.network.data.BaseData
import com.fenlevel.user.UserManager

class ApiRequestBuilder() : ParamBuilder, HeaderParamBuilder, JsonParamBuilder {
    /**
     * The empty default makes getResponseClass throw until a path is set.
     */
    var path: String = ""

    constructor(path: String) : this() {
        this.path = path
    }

    val queryParams = ArrayMap<String, Any>()
    /**
     * The user id falls back to 0 when no user is logged in, and the same value fills both userid
     * and accountId.
     */
    val headers = android.util.ArrayMap<String, Any?>().apply {
        val userId = (UserManager.currentUser?.id ?: 0L)
        put(HEADER_AUTH_TOKEN, token)

        put(HEADER_LANG_ID, ApplicationInit.langId.toString())
        put("descent", false)
        put(HEADER_USER_ID, userId)
        // When i.deviceId is empty it is reloaded from "AnalyticsSa" preferences, but the header then
        // takes getDeviceId()'s result.
        val sensor: String? = if (TextUtils.isEmpty(i.deviceId)) {
            // If EventBus.context is null, i.deviceId is left as it was before getDeviceId() is
            // called.
            EventBus.context?.let { context ->
                i.deviceId = context.getSharedPreferences("AnalyticsSa", Context.MODE_PRIVATE)
                    .getString("saSensorid", "")
            }

            i.getDeviceId()
        } else {
            i.deviceId
        }
        put("x-sensorid", sensor)
        put(HEADER_ACCOUNT_ID, userId)
        put(HEADER_TERMINAL_TYPE, 2)
    }

    /**
     * The value comes first and the key second. An existing key is replaced, which lets callers
     * override the defaults set above.
     */
    fun addHeader(value: Any, key: String) {
        headers[key] = value
    }

    fun addParam(value: Any, key: String) {
        queryParams[key] = value
    }

    /** The request's url: the shared base url and [path]. */
    fun build(): String = lazyDefaults.value + path

    /**
     * An empty path throws. Otherwise the class registered for this exact path is used, and
     * BaseData when there is none.
     */
    fun getResponseClass(): Class<*> {
        return if (path.isNullOrEmpty()) {
            throw IllegalArgumentException("path is null")
        } else {
            (ADCacheStorage.pathClasses[path] as Class<*>?) ?: BaseData::class.java
        }
    }

    companion object {
        const val IGNORE_ACCESS_TOKEN = "CHECKTOKEN"
        const val IGNORE_JWT_TOKEN = "CHECKJWT"

        const val HEADER_AUTH_TOKEN = "authorization" //统一header，token放这里
        const val HEADER_USER_ID = "userid" //统一header，userid放这里
        const val HEADER_ACCOUNT_ID = "accountId" //统一header，userid放这里
        const val HEADER_LANG_ID = "x-langId"
        const val HEADER_TERMINAL_TYPE = "terminalType" //系统类型

        /**
         * The Retrofit base url is read on the first build() and cached for the life of the
         * process, so later changes to Retrofit are not seen.
         */
        @JvmField
        val lazyDefaults: Lazy<String> = lazy { RetrofitHolder.retrofit.baseUrl().toString() }

        /**
         * Each new builder reads this at construction, and TokenRefresher compares it before and
         * after locking.
         */
        @JvmField
        var token: String = ""

        @JvmField
        var refreshTokenValue: String = ""
    }
}
