/*
 * A grab-bag of stateless static helpers. They cover Parcel writing and reading of nullable
 * Parcelables, string joining and blank checks, and reading and trimming a manifest meta-data
 * value. Others build price text, log ad lifecycle events into a Bundle, style bracketed text
 * spans, add JSON builder fields, and save three credential values to shared preferences. The only
 * shared state is the mutable flag a and the external flag a_2.c, which the load and open-fail
 * loggers read. s and a are meant to be used as a pair on the same Parcel, in the same order.
 */
package com.facebook.appevents.cloudbridge

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.tormelin.advertise.AdType
import com.tormelin.localprice.LocalPriceHelper
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.fenlevel.advertise.AdvertiseHelper
import com.fenlevel.network.data.SubscriptItem
import com.fenlevel.shop.ShopItemData as VipItemData
import com.tiktok.appevents.a_2
import app.router.TaskDispatcher
import app.startup.SpanStyle
import advertise.AdCallback
import adevent.AdEventListener as EventLogger
import adevent.AdEventListener as EventCallback
import kotlinx.serialization.json.JsonObjectBuilder as i
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonNull as JsonNullValue
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

object c_2 {
    /**
     * Mutable flag exposed to Java as a plain static field, so callers read and write it without a
     * getter.
     */
    @JvmField
    var a = false

    /**
     * Reads the int marker that s writes first; only a non-zero marker makes creator read the
     * object, so this must run at the same Parcel position where s wrote.
     */
    @JvmStatic
    fun a(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    /**
     * Joins tokens with the delimiter by appending it after every token and then cutting the
     * trailing one off. For example, ", " and [1, 2, 3] gives "1, 2, 3, " and then "1, 2, 3". A
     * null, empty or whitespace-only delimiter concatenates tokens with nothing between them.
     */
    @JvmStatic
    fun b(delimiter: String?, tokens: List<Any?>?): String {
        // Null and empty lists both give an empty string, so callers never get null.
        if (tokens == null || tokens.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        // The name suggests otherwise, but this flag is true when the delimiter is blank by g's
        // rule, and it disables every delimiter step below.
        val firstTime = g(delimiter)
        val iterator: Iterator<Any?> = tokens.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (!firstTime) {
                sb.append(delimiter)
            }
        }
        val sbLength = sb.length
        if (sbLength > 0 && !firstTime) {
            // Safe to use !! here because a false flag means g found the delimiter non-null.
            sb.setLength(sbLength - delimiter!!.length)
        }
        return sb.toString()
    }

    /**
     * Turns a missing class into an immediate exception instead of building a TaskDispatcher
     * around null.
     */
    @JvmStatic
    fun c(route: Class<*>?): TaskDispatcher {
        if (route == null) {
            throw RuntimeException("DRouter function class can't be null")
        }
        return TaskDispatcher(route)
    }

    /**
     * Reads a manifest meta-data value, then strips the trimmed ctl prefix and then a literal
     * "prefix_". For example, the value "abc_prefix_X" with ctl " abc_ " becomes "X". A missing
     * key, missing meta-data or unknown package leaves the result as "".
     */
    @JvmStatic
    fun d(context: Context, key: String, ctl: String?): String {
        val applicationId = context.packageName
        var ret = ""
        try {
            val metaData =
                context.applicationContext.packageManager.getApplicationInfo(
                    applicationId,
                    PackageManager.GET_META_DATA
                ).metaData
            var ctl = ctl
            if (metaData != null && metaData.containsKey(key)) {
                ret = metaData[key].toString()
                // Trims characters up to space, the same rule g uses, before testing the prefix,
                // so padded ctl values still match.
                ctl = ctl?.trim { it <= ' ' }
                if (!TextUtils.isEmpty(ctl) && ret.startsWith(ctl!!)) {
                    ret = ret.substring(ctl.length)
                }
                // Runs after the ctl strip, so "prefix_" is removed only when it comes right after
                // ctl or at the very start.
                if (ret.startsWith("prefix_")) {
                    ret = ret.substring("prefix_".length)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return if (ret == null) "" else ret.trim { it <= ' ' }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun e(name: String, jsonObject: JSONObject): String? =
        if (jsonObject.has(name)) jsonObject.getString(name) else null

    /**
     * Builds display price text for a shop item. It returns "" when there is no subscription item,
     * and returns the currency text unchanged when the item is marked as a local price.
     */
    @JvmStatic
    fun f(it: VipItemData, prefixCurrency: String?): String {
        val data: SubscriptItem? = it.subscriptItem
        if (null == data) return ""

        // An explicit prefixCurrency wins; otherwise the item's renewalUnitPrice is used.
        val realCurrency = prefixCurrency ?: it.renewalUnitPrice()

        val simpleData = it.simpleData
        if (simpleData.isLocalPrice()) return realCurrency

        // The factor stays 1 when subscriptionDays is zero or negative, which also avoids dividing
        // by zero.
        var monthPrice = 1f
        if (data.subscriptionDays > 0) {
            // The discount ratio is price over original price, or 1 when there is no positive
            // original price. For example, 30 days, price 6 and original price 10 give 0.6 / 30 =
            // 0.02.
            val y =
                (if (data.oriPrice > 0) data.price / data.oriPrice
                else 1.0).toFloat()
            monthPrice = 1f / data.subscriptionDays * y
        }

        val localPriceText =
            LocalPriceHelper.getPriceText(realCurrency, simpleData.productId, simpleData.code(), monthPrice, false)
        // LocalPriceHelper may give null, which is turned into "" so the function never returns
        // null.
        return localPriceText ?: ""
    }

    /**
     * True for null, empty, or text made only of characters at or below space, such as "\t \n".
     */
    @JvmStatic
    fun g(text: CharSequence?): Boolean =
        (text == null) || text.toString() == "" || text.toString().trim { it <= ' ' } == ""

    /**
     * Logs a failed ad load with flow_seq 5 and the error code. A Bundle passed in is changed in
     * place, not copied.
     */
    @JvmStatic
    fun i(eventParams: Bundle?, error: LoadAdError, ad_unit_id: String?, logger: EventCallback?) {
        val params = eventParams ?: Bundle()
        params.putInt("flow_seq", 5)
        params.putInt("error_code", error.code)
        params.putString("ad_unit_id", ad_unit_id)
        logger?.onEvent("admob_ad_load_fail", params)

        // Only when a_2.c is set, the app context, unit id and error text are also passed to
        // a_2.m.
        if (a_2.c) {
            val appContext = AdvertiseHelper.appContext
            a_2.m(appContext, ad_unit_id, error.toString())
        }
    }

    /**
     * Logs a successful load with flow_seq 4, the mediation adapter class, the response id and the
     * device model. Null responseInfo leaves those string values null.
     */
    @JvmStatic
    fun j(
        eventParams: Bundle?,
        ad_unit_id: String?,
        responseInfo: ResponseInfo?,
        logger: EventCallback?,
    ) {
        val params = eventParams ?: Bundle()

        params.putInt("flow_seq", 4)
        params.putString("ad_source", responseInfo?.mediationAdapterClassName)
        params.putString("ad_response_id", responseInfo?.responseId)
        params.putString("ad_unit_id", ad_unit_id)
        params.putString("flow_model", Build.MODEL)
        logger?.onEvent("admob_ad_load_success", params)

        if (a_2.c) {
            val appContext = AdvertiseHelper.appContext
            // Kotlin's toString on a null responseInfo gives the text "null", so this call does
            // not throw.
            a_2.m(appContext, ad_unit_id, responseInfo.toString())
        }
    }

    /**
     * Logs an open failure with flow_seq 11. responseInfo, error and logger are non-null here,
     * unlike in the load-event helpers.
     */
    @JvmStatic
    fun k(
        eventParams: Bundle?,
        ad_unit_id: String?,
        responseInfo: ResponseInfo,
        error: AdError,
        logger: EventLogger,
    ) {
        val params = eventParams ?: Bundle()
        params.putInt("flow_seq", 11)
        params.putString("ad_source", responseInfo.mediationAdapterClassName)
        params.putString("ad_response_id", responseInfo.responseId)
        params.putInt("error_code", error.code)
        params.putString("ad_unit_id", ad_unit_id)
        logger.onEvent("admob_ad_open_fail", params)

        if (a_2.c) {
            val appContext = AdvertiseHelper.appContext
            a_2.m(appContext, ad_unit_id, responseInfo.toString())
        }
    }

    /**
     * Logs a successful open with flow_seq 10, adding the ad value in micros only when adValue is
     * present.
     */
    @JvmStatic
    fun l(
        eventParams: Bundle?,
        ad_unit_id: String?,
        adValue: AdValue?,
        responseInfo: ResponseInfo?,
        logger: EventCallback?,
    ) {
        val params = eventParams ?: Bundle()
        params.putInt("flow_seq", 10)
        // When adValue is null, the key is left out rather than stored as 0.
        if (adValue != null) {
            params.putLong("ad_value", adValue.valueMicros)
        }
        params.putString("ad_source", responseInfo?.mediationAdapterClassName)
        params.putString("ad_response_id", responseInfo?.responseId)
        params.putString("ad_unit_id", ad_unit_id)
        logger?.onEvent("admob_ad_open_success", params)
    }

    /**
     * Logs an earned reward with flow_seq 13; the logger is required, so the event is always sent.
     */
    @JvmStatic
    fun m(eventParams: Bundle?, ad_unit_id: String?, responseInfo: ResponseInfo?, logger: EventLogger) {
        val params = eventParams ?: Bundle()
        params.putInt("flow_seq", 13)
        params.putString("ad_source", responseInfo?.mediationAdapterClassName)
        params.putString("ad_response_id", responseInfo?.responseId)
        params.putString("ad_unit_id", ad_unit_id)
        logger.onEvent("admob_reward_earn", params)
    }

    /**
     * Logs an ad close with flow_seq 12; responseInfo must be non-null because its fields are read
     * directly.
     */
    @JvmStatic
    fun h(
        eventParams: Bundle?,
        ad_unit_id: String?,
        responseInfo: ResponseInfo,
        logger: EventLogger,
    ) {
        val params = eventParams ?: Bundle()
        params.putInt("flow_seq", 12)
        params.putString("ad_source", responseInfo.mediationAdapterClassName)
        params.putString("ad_response_id", responseInfo.responseId)
        params.putString("ad_unit_id", ad_unit_id)
        logger.onEvent("admob_ad_close", params)
    }

    /**
     * Logs an ad request with flow_seq 3, the device model and the ad type's enum name.
     */
    @JvmStatic
    fun n(
        eventParams: Bundle?,
        type: AdType,
        logger: AdCallback?,
        ad_unit_id: String?,
    ) {
        val params = eventParams ?: Bundle()
        params.putInt("flow_seq", 3)
        params.putString("flow_model", Build.MODEL)
        params.putString("ad_unit_id", ad_unit_id)
        params.putString("ad_type", type.name)
        logger?.onEvent("admob_ad_request", params)
    }

    /**
     * Styles each "[...]" part of the text with the enabled attributes of style, then removes the
     * brackets themselves. Blank or null text is returned as it is.
     */
    @JvmStatic
    fun o(text: CharSequence?, style: SpanStyle): CharSequence? {
        if (g(text)) {
            return text
        }
        val result = SpannableStringBuilder(text)

        var matcher: Matcher? = null
        if (!g(text)) {
            try {
                // The pattern matches a "[", one or more characters that are not "]", and the
                // closing "]". It does not match "[]", which keeps its brackets.
                val pattern = Pattern.compile("\\[([^\\]]+)\\]")
                matcher = pattern.matcher(text as CharSequence)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (matcher != null) {
            val indexesToDelete = mutableListOf<Int>()

            while (matcher.find()) {
                val start = matcher.start() // 方括号开始位置
                val end = matcher.end()   // 方括号结束位置
                // Each attribute is added only when enabled: sizes when positive and color when
                // non-zero.
                if (style.absoluteSize > 0) {
                    result.setSpan(
                        AbsoluteSizeSpan(style.absoluteSize),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (style.relativeSize > 0) {
                    result.setSpan(
                        RelativeSizeSpan(style.relativeSize),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (style.color != 0) {
                    result.setSpan(
                        ForegroundColorSpan(style.color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // A style of 0 still adds a StyleSpan; only negative values skip it.
                if (style.style >= 0) {
                    // 添加字体样式
                    result.setSpan(
                        StyleSpan(style.style),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (style.strikethrough) {
                    // 添加删除线效果
                    result.setSpan(
                        StrikethroughSpan(),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // 记录要删除的方括号位置
                indexesToDelete.add(start)
                // end is exclusive, so end - 1 is the closing bracket.
                indexesToDelete.add(end - 1)
            }

            // 删除方括号
            for (index in indexesToDelete.indices.reversed()) {
                val index = indexesToDelete.get(index)
                result.delete(index, index + 1)
            }
        }

        return result
    }

    /**
     * A null Boolean is stored as an explicit JSON null, so the key is still written.
     */
    @JvmStatic
    fun i.p(key: String, value: Boolean?) {
        this.put(key, if (value == null) JsonNullValue else JsonPrimitive(value))
    }

    /**
     * Unlike p there is no null branch here; the value goes straight to JsonPrimitive's
     * nullable-String factory.
     */
    @JvmStatic
    fun i.q(key: String, value: String?) {
        this.put(key, JsonPrimitive(value))
    }

    /**
     * Saves the three credential fields only when all three are present, so stored settings are
     * never partly updated. Values are stored as their toString form.
     */
    @JvmStatic
    fun r(maybeCredentials: HashMap<String, Any>) {
            val pref =
                    FacebookSdk.getApplicationContext()
                            .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
                    ?: return

            val datasetIDObj = maybeCredentials[SettingsAPIFields.DATASETID.rawValue]
            val urlObj = maybeCredentials[SettingsAPIFields.URL.rawValue]
            val accessKeyObj = maybeCredentials[SettingsAPIFields.ACCESSKEY.rawValue]
            if (datasetIDObj != null && urlObj != null && accessKeyObj != null) {
                val editor = pref.edit()
                editor.putString(SettingsAPIFields.DATASETID.rawValue, datasetIDObj.toString())
                editor.putString(SettingsAPIFields.URL.rawValue, urlObj.toString())
                editor.putString(SettingsAPIFields.ACCESSKEY.rawValue, accessKeyObj.toString())
                // apply writes in the background and does not report failure, so a later read in
                // the same process sees the values but the disk write may not be done yet.
                editor.apply()
                // 日志中不输出访问密钥
                Logger.log(
                        LoggingBehavior.APP_EVENTS,
                    "com.facebook.appevents.cloudbridge.c".toString(),
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        datasetIDObj,
                        urlObj,
                        "******"
                )
            }
        }


    /**
     * Writes a 1 marker then the object, or only a 0 marker for null; a reads this layout back.
     */
    @JvmStatic
    fun s(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
        if (parcelable != null) {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }
}
