/*
 * Collects helpers used around ad display and the Facebook Graph response path, plus a few global
 * fields shared through this singleton object. The Graph part is a chain: parseResponses reads the
 * whole HTTP body and shapes it into one JSON array entry per request. It hands each entry to
 * createSingleResponse, which turns it into a success GraphResponse or one carrying a
 * FacebookRequestError, and may clear or replace the current access token on the way.
 * getMessageApi lazily resolves and caches a MessageApi, and showBrowseTask turns a PushMessage
 * into a tracked click and a browse fragment; the other methods are independent formatting, parcel
 * and serialization utilities.
 */
package com.fenlevel.advertise

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.tormelin.message.MessageApi
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.fenlevel.network.data.RemoveAdsConfigVO
import com.fenlevel.task.BrowseThirdTaskFragment
import com.kwai.network.framework.adCommon.activity.AllianceEmptyShellActivity
import com.fenlevel.task.BrowseTaskController
import com.fenlevel.dialog.ActionRouter
import com.fenlevel.push.PushMessage
import app.ads3.AdShareUtils
import app.task.dispatch.DispatchTask
import advertise.AdInfo
import app.message.NoOpMessageApi as DefaultMessageApi
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.ServiceLoader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import kotlinx.coroutines.Job

@SuppressLint("StaticFieldLeak")
object AdvertiseHelper {
    /**
     * Application context held in a static singleton, which is why the object suppresses the
     * StaticFieldLeak lint check.
     */
    var appContext : Context? = null
    var initialized = false
    var preloadScope : Job? = null
    var defaultText = ""
    var removeAdsConfig : RemoveAdsConfigVO? = null //全局配置

    /**
     * Cache for getMessageApi: it stays null until the first call resolves it, and after that
     * every call returns the same instance.
     */
    private var messageApi : MessageApi? = null
    public fun getMessageApi() : MessageApi {
        if (messageApi != null)
            return messageApi!!

        // Only the first provider found by ServiceLoader is taken, because the loop breaks right
        // after it; any further registered implementations are ignored.
        val loader = ServiceLoader.load(MessageApi::class.java).iterator()
        while (loader.hasNext()) {
            val factory = loader.next()
            messageApi = factory
            break
        }

        // With no provider registered, the method falls back to the NoOpMessageApi imported as
        // DefaultMessageApi, so it never returns null.
        if (messageApi == null){
            messageApi = DefaultMessageApi()
        }

        return messageApi!!
    }

    /**
     * Stores replaceActivity in the static field AllianceEmptyShellActivity.c before the launch,
     * so that field is already set when the activity starts. A null context makes the call a
     * no-op, and each map entry becomes an intent extra under its key, null values included.
     */
    fun startShellActivity(context : Activity?, replaceActivity: Class<*>?, extra: Map<String, Serializable?>?) {
        if (context == null) return
        AllianceEmptyShellActivity.c = replaceActivity
        val intent = Intent(context, AllianceEmptyShellActivity::class.java)
        extra?.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }
        context.startActivity(intent)
    }

    /**
     * 返回当前时间的字符串
     */
    fun getCurrentTimestamp(): String {
        // Builds a local time string shaped like yyyy-MM-dd HH:mm:ss by chaining let blocks, using
        // the 24-hour field for the hour. Every field except the year is padded to two digits, so
        // a month index of 2 becomes 03 and an hour of 7 becomes 07.
        val calendar = Calendar.getInstance()

        return ("" + calendar.get(Calendar.YEAR) + "-").let {
            // Calendar.MONTH 从 0 开始
            val num = calendar.get(Calendar.MONTH) + 1
            if (num < 10) {
                it + "0" + num.toString()
            } else {
                it + num
            }
        } .let {
            it + "-"
        }.let {
            val num = calendar.get(Calendar.DAY_OF_MONTH)
            if (num < 10) {
                it + "0" + num.toString()
            } else {
                it + num
            }
        } .let {
            it + " "
        }.let {
            val num = calendar.get(Calendar.HOUR_OF_DAY)
            if (num < 10) {
                (it + "0") + num
            } else
                it + num
        } .let {
            it + ":"
        }.let {
            val num = calendar.get(Calendar.MINUTE)
            if (num < 10) {
                (it + "0") + num
            } else
                it + num
        } .let {
            it + ":"
        }.let {
            val num = calendar.get(Calendar.SECOND)
            if (num < 10) {
                (it + "0") + num
            } else
                it + num
        }
    }

    /**
     * 解析时间字符串, 比如, 00:32:52,674 格式,返回毫秒
     */
    fun parseTimeToMillis(timeStr: String): Long {
        // A missing part throws IndexOutOfBoundsException inside this try, and the whole result is
        // then 0. A part that is present but not numeric counts as 0 on its own. Hours and minutes
        // are multiplied as Long, so large hour values do not overflow Int. For example,
        // 00:32:52,674 gives (0*3600 + 32*60 + 52) * 1000 + 674 = 1972674.
        return try {
            val parts = timeStr.split(":")
            val hours = parts[0].toIntOrNull() ?: 0
            val minutes = parts[1].toIntOrNull() ?: 0
            val secondsMillis = parts[2].split(",")
            val seconds = secondsMillis[0].toIntOrNull() ?: 0
            val millis = secondsMillis[1].toIntOrNull() ?: 0

            (hours * 3600L + minutes * 60L + seconds) * 1000 + millis
        } catch (_ : Exception) {
            0L
        }
    }

    /**
     * Does nothing without a dispatch task. A usable link, meaning non-empty and not "0", records
     * an ADPositionClick tracking event when an activity is present. It also wraps the listener in
     * ActionRouter(11, ...), so the fragment gets the wrapped listener; without such a link the
     * fragment gets browserTaskListener as passed.
     */
    fun showBrowseTask(activity: FragmentActivity?,
                       dispatchTask: PushMessage?,
                       browserTaskListener: BrowseTaskController) {
        if (dispatchTask == null)
            return

        var finalListener: BrowseTaskController = browserTaskListener

        val validLink = dispatchTask.link()
        if (validLink?.isNotEmpty() == true && validLink != "0") {
            if (activity != null) {
                AdShareUtils.postTracking(
                    AdShareUtils.createTrackingParams(activity),
                    DispatchTask(dispatchTask, 0),
                    "ADPositionClick"
                )
            }

            finalListener = ActionRouter(11, dispatchTask, browserTaskListener)
        }

        // The fragment is shown only with a non-null activity for which
        // com.facebook.appevents.i.v(activity) returns false, a positive type and non-empty
        // content.
        if (activity != null && !com.facebook.appevents.i.v(activity)) {
            val type = dispatchTask.type
            if (type > 0) {
                // This is an unchecked non-null cast, so it throws when content is null or is not
                // a String.
                val content = dispatchTask.content as String
                if (content.isNotEmpty()) {
                    val isValid = type > 0 && content.isNotEmpty()
                    val browseFragment =
                        BrowseThirdTaskFragment().also {
                            it.message = dispatchTask
                            it.isValid = isValid
                            it.listener = finalListener
                        }
                    val fragmentManager = activity.supportFragmentManager
                    val targetFragment = fragmentManager.findFragmentByTag("browse_act_key")
                    // The removal of any fragment already tagged browse_act_key and the add happen
                    // in one transaction, so at most one browse fragment with that tag stays
                    // attached. commitAllowingStateLoss lets the commit run even after the
                    // activity saved its state, but that change may then be lost on restore.
                    fragmentManager.beginTransaction()
                        .also {
                            // 替换已存在的浏览任务页面
                            if (targetFragment != null)
                                it.remove(targetFragment)
                        }
                        .add(browseFragment, "browse_act_key")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Narrows a kotlinx.serialization Encoder for serializers that need JSON-only features. check
     * throws IllegalStateException with the given message for any other format, and the smart cast
     * lets the same object be returned as JsonEncoder.
     */
    fun asJsonEncoder(encoder: Encoder): JsonEncoder {
        check(encoder is JsonEncoder) { "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${encoder::class}" }

        return encoder
    }

    /**
     * Does the same as asJsonEncoder for decoding and fails the same way on a non-JSON decoder.
     */
    fun asJsonDecoder(decoder: Decoder): JsonDecoder {
        check(decoder is JsonDecoder) { "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${decoder::class}" }

        return decoder
    }

    /**
     * Reads the layout written by writeNullableBundle: an int flag, then the payload only when the
     * flag is non-zero. The creator must match the type that was written, and reads must follow
     * the same order as the writes.
     */
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        val isNotNull = parcel.readInt() != 0
        return if (isNotNull) {
            creator.createFromParcel(parcel)
        } else {
            null
        }
    }

    /**
     * Pairs with readNullableParcelable when that is given Bundle.CREATOR. The flag int always
     * comes before the bundle, and a null bundle writes only the flag.
     */
    fun writeNullableBundle(parcel: Parcel, value: Bundle?, flags: Int) {
        if (value != null) {
            parcel.writeInt(1) // 写入非空标志
            value.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0) // 写入空标志
        }
    }

    /**
     * Builds one error response per request, in request order, all sharing the same connection and
     * exception. Callers can therefore keep responses index-aligned with requests even when the
     * whole batch failed.
     */
    fun createErrorResponses(
        requests: AbstractList<GraphRequest>,
        connection: HttpURLConnection?,
        error: FacebookException?): ArrayList<GraphResponse> {
        val responses = ArrayList<GraphResponse>(requests.size)
        for (request in requests) {
            responses.add(GraphResponse(request, connection, FacebookRequestError(connection, error)))
        }
        return responses
    }

    /**
     * Turns one batch entry into a GraphResponse. A JSONObject entry with a code field is read as
     * {code, body}, and an error is built in two cases: the body holds error fields, or code is
     * outside 200..299. Otherwise the body becomes the result if it is a JSON object or array, and
     * anything else becomes JSONObject.NULL. An entry that is not a JSONObject is accepted only
     * when it is JSONObject.NULL; any other type throws FacebookException.
     */
    @Throws(JSONException::class)
    fun createSingleResponse(request: GraphRequest,
        connection: HttpURLConnection?,
        `object`: Any?,
        originalResponse: Any?
    ): GraphResponse {
        var resultObject: Any? = `object`
        if (`object` is JSONObject) {
            var facebookRequestError: FacebookRequestError? = null
            try {
                if (`object`.has("code")) {
                    val responseCode = `object`.getInt("code")
                    val body = Utility.getStringPropertyAsJSON(`object`, "body", "FACEBOOK_NON_JSON_RESULT")
                    if (body != null && body is JSONObject) {
                        val bodyAsObject = body
                        var errorIsFromBody = false
                        var errorType: String? = null
                        var errorMessage: String? = null
                        var errorCode = -1
                        var errorSubCode = -1
                        var errorUserMessage: String? = null
                        var errorUserTitle: String? = null
                        var errorIsTransient = false
                        // Two body shapes count as errors: a nested error object, or flat
                        // error_code, error_msg or error_reason fields at the top level of the
                        // body.
                        if (bodyAsObject.has("error")) {
                            val error = Utility.getStringPropertyAsJSON(bodyAsObject, "error", null) as JSONObject?
                            errorType = error?.optString("type", null)
                            errorMessage = error?.optString("message", null)
                            errorCode = error?.optInt("code", -1) ?: -1
                            errorSubCode = error?.optInt("error_subcode", -1) ?: -1
                            errorUserMessage = error?.optString("error_user_msg", null)
                            errorUserTitle = error?.optString("error_user_title", null)
                            errorIsTransient = error?.optBoolean("is_transient", false) ?: false
                            errorIsFromBody = true
                        } else if (
                            bodyAsObject.has("error_code")
                            || bodyAsObject.has("error_msg")
                            || bodyAsObject.has("error_reason")
                        ) {
                            errorType = bodyAsObject.optString("error_reason", null)
                            errorMessage = bodyAsObject.optString("error_msg", null)
                            errorCode = bodyAsObject.optInt("error_code", -1)
                            errorSubCode = bodyAsObject.optInt("error_subcode", -1)
                            errorIsTransient = false
                            errorIsFromBody = true
                        }
                        if (errorIsFromBody) {
                            // The served SDK builds this error from the same fields of the response.
                            facebookRequestError = FacebookRequestError.checkResponseAndCreateError(
                                `object`, originalResponse, connection
                            )
                        }
                    }
                    // A non-2xx code still yields an error when the body had no recognised error
                    // fields or was not a JSON object. For example, code 500 with body {} gives an
                    // error, while code 200 with body {} does not.
                    if (facebookRequestError == null && (responseCode < 200 || responseCode > 299)) {
                        if (`object`.has("body")) {
                            Utility.getStringPropertyAsJSON(
                                `object`, "body", "FACEBOOK_NON_JSON_RESULT")
                        }
                        facebookRequestError = FacebookRequestError.checkResponseAndCreateError(
                            `object`, originalResponse, connection
                        )
                    }
                }
            } catch (e: JSONException) {
                // A malformed entry discards any partly built error, and the code then falls
                // through to the body handling below.
                facebookRequestError = null
            }
            if (facebookRequestError != null) {
                Log.e("com.facebook.D", facebookRequestError.toString())
                // Error code 190 affects the current token in AccessTokenManager only when the
                // request's token equals com.facebook.appevents.g_2.g(). Any sub code other than
                // 493 sets the current token to null, while 493 may replace it as below.
                if (facebookRequestError.errorCode == 190) {
                    val token = request.accessToken
                    if (token != null) {
                        val tokenRefreshDate = AccessToken.Companion
                        if (token == com.facebook.appevents.g_2.g()) {
                            val tokenManager = com.facebook.AccessTokenManager.getInstance()
                            if (facebookRequestError.subErrorCode != 493) {
                                tokenManager.currentAccessToken = null
                            } else {
                                val currentAccessToken = com.facebook.appevents.g_2.g()
                                // 仅在当前令牌尚未过期时刷新其时间
                                if (currentAccessToken != null && !Date().after(currentAccessToken.expires)) {
                                    val original = tokenManager.currentAccessToken
                                    if (original != null) {
                                        val now = Date()
                                        val extendedTime = Date()
                                        // The copy keeps every field of the current token except
                                        // its two date arguments, which both get the current time;
                                        // the new token is then set back on AccessTokenManager.
                                        val newToken = AccessToken(
                                            original.token,
                                            original.applicationId,
                                            original.userId,
                                            original.permissions,
                                            original.declinedPermissions,
                                            original.expiredPermissions,
                                            original.source,
                                            now,
                                            extendedTime,
                                            original.dataAccessExpirationTime
                                        )
                                        tokenManager.currentAccessToken = newToken
                                    }
                                }
                            }
                        }
                    }
                }
                // Once an error exists, the body is never read as a result and the error response
                // is returned right away.
                return GraphResponse(request, connection, facebookRequestError)
            }
            val body = Utility.getStringPropertyAsJSON(`object`, "body", "FACEBOOK_NON_JSON_RESULT")
            if (body is JSONObject) {
                return GraphResponse(request, connection, body.toString(), body)
            }
            if (body is JSONArray) {
                return GraphResponse(request, connection, body.toString(), body)
            }
            // A body that is neither a JSONObject nor a JSONArray, such as a bare number, falls
            // through as JSONObject.NULL and yields a response whose raw text is "null".
            resultObject = JSONObject.NULL
        }
        // Identity comparison against the JSONObject.NULL singleton: any other entry that is not a
        // JSONObject, such as a plain string, ends in FacebookException.
        if (resultObject !== JSONObject.NULL) {
            throw FacebookException(
                "Got unexpected object type in response, class: " + resultObject!!.javaClass.simpleName)
        }
        return GraphResponse(request, connection, resultObject.toString(), null as JSONObject?)
    }

    /**
     * Parses a Graph HTTP reply into one GraphResponse per request, in batch order. The raw body
     * is logged first and then parsed as a single JSON value with JSONTokener.
     */
    @Throws(IOException::class, JSONException::class)
    fun parseResponses(
        stream: InputStream,
        connection: HttpURLConnection?,
        requests: GraphRequestBatch
    ): ArrayList<GraphResponse> {
        val responses: ArrayList<GraphResponse>
        val responseString = Utility.readStreamToString(stream)
        val logger = Logger.Companion
        logger.log(
            LoggingBehavior.INCLUDE_RAW_RESPONSES, "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n",
            responseString.length, responseString)
        val originalResult = JSONTokener(responseString).nextValue()
        var resultObject = originalResult
        val numRequests = requests.size
        responses = ArrayList(numRequests)

        // A single-request reply is a bare result, not a batch array, so it is wrapped as [{body,
        // code}] with the HTTP status as code. createSingleResponse then reads that object the
        // same way as a batch entry.
        if (numRequests == 1) {
            val request = requests[0]
            try {
                val obj = JSONObject()
                obj.put("body", resultObject)
                obj.put("code", connection!!.responseCode)
                val jsonArray = JSONArray()
                jsonArray.put(obj)
                resultObject = jsonArray
            } catch (e: JSONException) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
            } catch (e: IOException) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
            }

        }

        // Both a non-array reply and, for example, two requests with a reply array of three
        // entries fail here for the whole batch.
        if (resultObject !is JSONArray || resultObject.length() != numRequests) {
            throw FacebookException("Unexpected number of results")
        }

        val responseArray = resultObject
        var i = 0
        val size = responseArray.length()
        while (i < size) {
            val request = requests[i]
            // A JSON or Facebook failure on one entry becomes an error response for that request
            // only. The rest of the batch still gets its own results, and the indexes stay aligned
            // with the requests.
            try {
                val obj = responseArray.get(i)
                val singleResponse = createSingleResponse(
                    request,
                    connection,
                    obj,
                    originalResult
                )
                responses.add(singleResponse)
            } catch (e: JSONException) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
            } catch (e: FacebookException) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
            }

            ++i
        }

        // Logs the batch id together with the finished response list under REQUESTS logging.
        logger.log(
            LoggingBehavior.REQUESTS, "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n", requests.id,
            responseString.length, responses)

        return responses
    }

    /**
     * Flattens an AdMob paid event into a map: value, currency and precision come from AdValue,
     * adFormat is the ad key (empty when adInfo is null), and country and platform are fixed to US
     * and Admob. valueMicrosSa is valueMicros times 10000, so 1500 gives 15000000. The adapter
     * class name is read last inside a catch, so a failure there leaves only that key out. A null
     * responseInfo stores null under that key.
     */
    fun buildAdValueMap(adInfo: AdInfo?, adValue: AdValue, responseInfo: ResponseInfo?): HashMap<String, Any?> {
        val advalueMap = HashMap<String, Any?>()
        advalueMap["precisionType"] = adValue.precisionType
        advalueMap["currencyCode"] = adValue.currencyCode
        advalueMap["country"] = "US"
        advalueMap["valueMicros"] = adValue.valueMicros
        advalueMap["valueMicrosSa"] = adValue.valueMicros * 10000
        advalueMap["adFormat"] = (adInfo?.adKey ?: "")
        advalueMap["platform"] = "Admob"
        try {
            advalueMap["mediationAdapterClassName"] = responseInfo?.mediationAdapterClassName
        } catch (_: Throwable) {
        }
        return advalueMap
    }

}
