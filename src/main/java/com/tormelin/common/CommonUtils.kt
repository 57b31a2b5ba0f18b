/*
 * A singleton of static helpers that share one lazily created main-looper handler. Toast and view
 * requests become messages on that handler under the what codes -1000 and -1020. Crash and ANR
 * records are built in memory from a throwable or a reason, and log files are read back into the
 * same AnrLogInfo shape by filename prefix. Other helpers launch third-party payment, register a
 * sync account, resolve serializers (cache first, then factories), reuse adapter items and route
 * notification intents. Anything that posts to the handler goes through getMainHandler, so no
 * setup call is needed first.
 */
package com.tormelin.common

import app.task.dispatch.AnalyticsTracker
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import app.startup.StartupTask as LinkAction
import app.startup.ResourceUtils
import builtins.NullableSerializers
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.p_2
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.i
import com.facebook.internal.instrument.InstrumentData
import com.facebook.r_2
import com.facebook.t_2
import com.fenlevel.home.MainActivity
import com.fenlevel.pay.ThirdPayActivity
import com.fenlevel.video.VideoPlayerActivity
import com.fenlevel.video.VideoStatistics
import com.fenlevel.zone.ndaction.NdAction as Navigator
import config.ConfigHolder
import app.view.cache.ActivityStack
import app.view.cache.EventBus
import crashreport.AnrLogInfo
import crashreport.CrashFilter
import kotlinx.serialization.modules.d_2
import org.json.JSONArray
import org.json.JSONObject
import pay.PayResultHolder
import platform.EmptySerializers
import platform.SerializerChecks
import serialization.ClassSerializer
import serialization.Serializer
import serialization.SerializerLookup
import app.sync.AccountConfig
import app.ui.DrawableUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Stack
import java.util.UUID
import kotlin.reflect.KType

object CommonUtils {
    /**
     * Filled lazily by getMainHandler under the object lock, so reading this field directly can
     * still see null before the first call.
     */
    @JvmField
    var mainHandler: MainHandler? = null

    @JvmField
    var appContext: Context? = null

    /**
     * The value is cast to Number, so any boxed numeric type works, while a null or non-numeric
     * value throws on each read.
     */
    @JvmStatic
    val configInt: Int
        get() = (ConfigHolder.configInt.value as Number).toInt()

    /**
     * A null argument counts as blank, and a value such as " \t\n" trims to empty and returns
     * true.
     */
    @JvmStatic
    fun isBlank(str: String?): Boolean {
        // same trimming rule as java.lang.String.trim()
        return if (str == null) true else str.trim { it <= ' ' }.isEmpty()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(r: InputStream, w: FileOutputStream) {
        // Copies in 1 KB chunks until read returns -1, then flushes w. The use block closes the
        // buffered wrapper and with it r, while w stays open for the caller.
        val buf = ByteArray(1024)
        return r.buffered().use {
            while (true) {
                val read = it.read(buf)
                if (read == -1) {
                    break
                }
                w.write(buf, 0, read)
            }
            w.flush()
        }
    }

    @JvmStatic
    fun parseLocale(localeName: String): Locale {
        // A tag that forLanguageTag cannot parse gives an empty language, which selects the manual
        // fallbacks below.
        var locale = Locale.forLanguageTag(localeName)
        locale = if (locale.language != "") {
            locale
        } else if (localeName.contains("-")) {
            // The name is split on every hyphen, but only the first two pieces become language and
            // country.
            val language = localeName.split("-")[0]
            val country = localeName.split("-")[1]
            Locale(language, country)
        } else {
            Locale(localeName)
        }
        return locale
    }

    @JvmStatic
    @Synchronized
    fun getMainHandler(): MainHandler {
        if (mainHandler == null) {
            mainHandler = MainHandler(Looper.getMainLooper())
        }
        return mainHandler!!
    }

    @JvmStatic
    fun showLongToast(textId: Int) {
        // The duration constant is passed as showToast's second argument and ends up in the
        // message's arg1.
        CommonUtils.showToast(ResourceUtils.getString(textId), Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showShortToast(textId: Int) {
        CommonUtils.showToast(ResourceUtils.getString(textId), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun createAnrReport(reason: String?, callstack: String?): AnrLogInfo {
        // Builds the record in memory only and writes nothing to disk. For example, at 1,234,567
        // ms the timestamp is 1234 and the filename is anr_log_1234.json.
        val caused = AnrLogInfo()
        caused.type = InstrumentData.Type.AnrReport
        val context = t_2.a()
        var appVersion: String? = null
        // NameNotFoundException is swallowed, so a missing package leaves appVersion null.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        caused.appVersion = appVersion
        caused.reason = reason
        caused.callstack = callstack
        val currentTimeSecond = System.currentTimeMillis() / 1000
        caused.data = currentTimeSecond
        val filename = StringBuffer("anr_log_").append(currentTimeSecond.toString()).append(".json").toString()
        caused.filename = filename
        return caused
    }

    @JvmStatic
    fun createThrowableReport(throwable: Throwable?, type: InstrumentData.Type): AnrLogInfo {
        val caused = AnrLogInfo()
        caused.type = type
        val context = t_2.a()
        var appVersion: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        caused.appVersion = appVersion
        // Prefers the direct cause's text and falls back to the throwable's own text. A null
        // throwable leaves both reason and callstack null.
        caused.reason = throwable?.let { it.cause?.toString() ?: it.toString() }

        var trace: String? = null
        throwable?.let { cause ->
            val callStackArray = JSONArray()
            var next: Throwable?
            var previous: Throwable? = null
            var current: Throwable? = cause
            // Walks the cause chain from the outermost throwable inward and appends every frame as
            // a string to one flat JSON array. The !== previous test stops a throwable whose cause
            // is itself.
            while (current != null && current !== previous) {
                current.stackTrace.forEach { callStackArray.put(it.toString()) }
                next = current.cause
                previous = current
                current = next
            }
            trace = callStackArray.toString()
        }
        caused.callstack = trace
        val currentTimeSecond = System.currentTimeMillis() / 1000
        caused.data = currentTimeSecond
        // Unlike createAnrReport, the prefix comes from the type. The seconds value and the .json
        // suffix follow the same scheme.
        val filename = StringBuffer(type.logPrefix).append(currentTimeSecond.toString()).append(".json").toString()
        caused.filename = filename
        return caused
    }

    @JvmStatic
    fun parseLogFile(logFile: File): AnrLogInfo {
        val result = AnrLogInfo()
        result.filename = logFile.name
        // None of these prefixes starts another, so their order does not matter. For example,
        // thread_check_log_5.json maps to ThreadCheck, and a name with no listed prefix maps to
        // Unknown.
        result.type = when {
            result.filename.startsWith("crash_log_") -> InstrumentData.Type.CrashReport
            result.filename.startsWith("shield_log_") -> InstrumentData.Type.CrashShield
            result.filename.startsWith("thread_check_log_") -> InstrumentData.Type.ThreadCheck
            result.filename.startsWith("analysis_log_") -> InstrumentData.Type.Analysis
            result.filename.startsWith("anr_log_") -> InstrumentData.Type.AnrReport
            else -> InstrumentData.Type.Unknown
        }

        // Only the bare file name is passed on, not the File's path. When the result is null,
        // every field except filename and type keeps its default.
        val logJson = CrashFilter.readLogJson(result.filename)
        if (logJson != null) {
            // A missing timestamp becomes 0, and missing text fields become null through the
            // explicit null fallbacks.
            result.data = logJson.optLong("timestamp", 0)
            result.appVersion = logJson.optString("app_version", null)
            result.reason = logJson.optString("reason", null)
            result.callstack = logJson.optString("callstack", null)
            result.featureNames = logJson.optJSONArray("feature_names")
        }
        return result
    }

    @JvmStatic
    fun showToast(
        text: CharSequence?,
        gravity: Int,
    ) {
        // Returns without posting when c_2.g reports true for the text.
        if (c_2.g(text)) return
        val handler = getMainHandler()
        // -1000 marks toast messages for MainHandler
        handler.removeMessages(-1000, text)
        val msg = handler.obtainMessage(-1000, text)
        getMainHandler().sendMessage(msg.apply {
            // arg1 carries the caller's second argument, and arg2 is always Gravity.CENTER.
            arg1 = gravity
            arg2 = Gravity.CENTER
        })
    }

    @JvmStatic
    fun startThirdPay(
        activity: Activity?,
        thirdName: String?,
        money: String?,
        itemId: String?,
        shopItem: String?,
        payId: Int?,
        customdata: String?,
        paysource: String?,
        thirdPayParaJson: String?,
        jumpH5Url: String?,
        orderCreateJson: String?,
        orderPayCode: Int?,
        google_item_id: String?,
        jump_type: Int,
    ) {
        // Each guard below returns silently: a dead activity, empty JSON, a PayChanelId that is
        // missing or unparsable (left at -1), or a call within 1000 ms of the previous launch.
        if (i.isActivityDead(activity))
            return
        if (TextUtils.isEmpty(thirdPayParaJson)) return
        var thirdPayId = -1
        try {
            // A malformed JSON string throws here, and the catch leaves thirdPayId at -1 so the
            // next check returns.
            thirdPayId = JSONObject(thirdPayParaJson).optInt("PayChanelId", -1)
        } catch (_: Throwable) {
        }
        if (thirdPayId == -1) return
        if (System.currentTimeMillis() - ThirdPayActivity.lastStartTime < 1000L)//防止多次点击生成多个activity
            return
        // lastStartTime is shared static state on ThirdPayActivity. It is updated before the
        // Intent is built, so a throw further down still blocks calls for the next second.
        ThirdPayActivity.lastStartTime = System.currentTimeMillis()
        val intent = Intent(activity, ThirdPayActivity::class.java)
        intent.putExtra(
            "pay_current_money", 0F
        )
        intent.putExtra(
            "pay_origin_money", 0F
        )
        intent.putExtra(
            "google_item_id", google_item_id ?: ""
        )
        intent.putExtra("KEY_COUPON", 0L)
        intent.putExtra("KEY_SHOP_ITEM", shopItem ?: "")
        intent.putExtra("KEY_MONEY", money ?: "")
        // A null payId throws NullPointerException here, and a null orderPayCode does the same
        // further down.
        intent.putExtra("KEY_ID", payId!!)
        intent.putExtra("KEY_ITEM_ID", itemId)
        intent.putExtra("paysource", paysource ?: "")
        intent.putExtra("customdata", customdata)
        intent.putExtra(
            "uuid", UUID.randomUUID().toString()
        )
        intent.putExtra("thirdPayParaJson", thirdPayParaJson)
        intent.putExtra("thirdName", thirdName ?: "")
        intent.putExtra("thirdPayId", thirdPayId)
        intent.putExtra("dayMode", true)
        // needPayResult is added only for VideoPlayerActivity, and only when PayResultHolder has a
        // callback or a non-empty pending value.
        if (activity is VideoPlayerActivity) {
            if (PayResultHolder.callback == null) {
                val pending = PayResultHolder.pending
                if (pending != null && !pending.isEmpty()) {
                    intent.putExtra("needPayResult", true)
                }
            } else {
                intent.putExtra("needPayResult", true)
            }
        }

        intent.putExtra("jumpH5Url", jumpH5Url ?: "")//H5支付需要的url
        intent.putExtra("order_create_json", orderCreateJson)
        intent.putExtra("order_pay_code", orderPayCode!!)
        intent.putExtra("jump_type", jump_type)
        if (activity != null)
            // The result returns to the launching activity's onActivityResult with request code
            // 99.
            activity.startActivityForResult(intent, 99)
    }

    @JvmStatic
    fun postViewMessage(view: View?) {
        // -1020 marks view messages for MainHandler
        getMainHandler().removeMessages(-1020, view)
        // First clears queued -1020 messages whose obj is the view itself. The new message then
        // carries a ViewMessageData that wraps the view, with offset fixed to Gravity.CENTER.
        val viewMessageData = ViewMessageData()
        viewMessageData.view = view
        viewMessageData.offset = Gravity.CENTER
        getMainHandler().sendMessage(
            getMainHandler().obtainMessage(
                -1020, viewMessageData
            )
        )
    }

    @JvmStatic
    fun registerSyncAccount(context: Context, inAccount: String) {
        // The account type and sync authority both come from AccountConfig.
        val accountManager = AccountManager.get(context.applicationContext)
        val account = Account(
            inAccount,
            AccountConfig.accountType.value as String
        )
        try {
            // The Boolean result is ignored, so the syncable, automatic and periodic settings are
            // applied again on every call, including when the account already exists.
            accountManager.addAccountExplicitly(account, null, null)
            ContentResolver.setIsSyncable(
                account,
                AccountConfig.authority.value as String,
                1
            )

            ContentResolver.setSyncAutomatically(
                account,
                AccountConfig.authority.value as String,
                true
            )

            // periodic sync every six hours
            ContentResolver.addPeriodicSync(
                account, AccountConfig.authority.value as String, Bundle.EMPTY, 21600L
            )
        } catch (e: SecurityException) {
            // Both catches only log. Settings applied before the failure stay in place, and no
            // exception reaches the caller.
            Log.w("dyf_SystemAccountRegistrar", "register failed with security exception", e)
        } catch (t: Throwable) {
            Log.w("dyf_SystemAccountRegistrar", "register failed", t)
        }
    }

    @JvmStatic
    fun findSerializer(
        module: d_2,
        type: KType,
        failOnMissingTypeArgSerializer: Boolean,
    ): Serializer<*>? {
        // The lookup runs in order: the caches, then DrawableUtils, then the module's contextual
        // serializers, then ClassSerializer for interfaces. Nullability is applied at the very
        // end.
        val kClass = EmptySerializers.classOf(type)

        // An interface that has a contextual serializer in the module bypasses the cache lookup.
        // Resolution then falls through to the factory chain.
        fun contextualInterfaceRegistered(): Boolean {
            // an interface with a contextual serializer in the module bypasses the cache
            return SerializerChecks.isInterface(kClass) && module.a(kClass, emptyList()) != null
        }

        val isNullable = type.isMarkedNullable
        // A star projection has a null type and throws IllegalArgumentException before any lookup.
        val args = type.arguments.map {
            it.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${it.type}")
        }

        if (args.isEmpty()) {
            if (!contextualInterfaceRegistered()) {
                val s = if (isNullable)
                    SerializerLookup.nullableCache.get(kClass)
                else SerializerLookup.cache.get(kClass)

                s?.let {
                    return s
                }
            }
        } else {
            val lookup = if (isNullable) {
                SerializerLookup.nullableParametrizedCache.get(
                    kClass,
                    args,
                )
            } else {
                SerializerLookup.parametrizedCache.get(
                    kClass,
                    args,
                )
            }

            // The parametrized caches return a result wrapper, and only a successful, non-null
            // value ends the search early.
            lookup.getOrNull()?.let {
                return it
            }
        }

        // Couldn't find a cached serializer, try other factories:
        val factorySerializer = when (args.isEmpty()) {
            true -> {
                DrawableUtils.findSerializer(kClass)
                    ?: module.a(kClass, emptyList())
                    ?: when (SerializerChecks.isInterface(kClass)) {
                        true -> ClassSerializer(kClass)
                        else -> null
                    }
            }
            false -> {
                // If a type argument cannot be resolved, the whole lookup returns null rather than
                // trying other factories.
                val typeArgs = DrawableUtils.createTypeArgumentSerializers(
                    module,
                    args,
                    failOnMissingTypeArgSerializer,
                ) ?: return null

                // The lambda gives the builder the first type argument's classifier when asked.
                DrawableUtils.buildSerializer(
                    kClass,
                    typeArgs,
                ) { args[0].classifier }
                    ?: module.a(
                        kClass,
                        typeArgs,
                    ) ?: when (SerializerChecks.isInterface(kClass)) {
                        true -> ClassSerializer(kClass)
                        else -> null
                    }
            }
        }

        return when (isNullable) {
            // Only the factory path is wrapped here; serializers taken from a cache are returned
            // as they are.
            true -> factorySerializer?.let { NullableSerializers.nullable(it) }
            else -> factorySerializer
        }
    }

    @JvmStatic
    fun copyOriginList(originList: List<*>) {
        // the receiver this helper works on is always null, so every call fails
        throw NullPointerException()
    }

    @JvmStatic
    fun updateOrCreateItem(
        itemClass: Class<*>,
        item: DslAdapterItem?,
        initItem: (DslAdapterItem) -> Unit,
    ): DslAdapterItem {
        var target = item
        // item is reused only when p_2.a returns equal values for it and for itemClass. Otherwise
        // a new instance is made through the no-arg constructor, which throws if that constructor
        // is missing or inaccessible, or if the class is not a DslAdapterItem.
        if (target == null || p_2.a(target) != p_2.a(itemClass)) {
            target = itemClass.newInstance() as DslAdapterItem
        }
        (target as? DslAdapterItem)?.let { initItem(it) }
        return target
    }

    @JvmStatic
    fun handleNotifyIntent(mainActivity: MainActivity?, intent: Intent?) {
        if (intent == null) return
        // LinkAction(2) is posted for every non-null intent, even one with no act extra.
        EventBus.post(LinkAction(2))
        // The intent counts as a notification only when KEY_NOTIFY_ID equals 33951. In that case
        // keyCode stays "210015" and the sensors data is tracked; otherwise keyCode becomes
        // "210010".
        val fromNotify = intent.getIntExtra("KEY_NOTIFY_ID", 0) == 33951
        var keyCode = "210015"
        if (fromNotify) {
            val sensordata = intent.getStringExtra("sensorsdata")
            AnalyticsTracker.track(mainActivity, keyCode, sensordata, false)
        }
        if (!fromNotify) {
            keyCode = "210010"
        }

        val act = intent.getStringExtra("act")
        if (!c_2.g(act)) {
            if (fromNotify) {
                var gotoPlayer = true
                if (Navigator.isAction(act, "playvideo")) {
                    val activityStack = ActivityStack.getInstance()
                    val current = ActivityStack.instance
                    val count = current.count
                    // Drops the oldest entries from index 0 until 16 remain, so a count of 20
                    // removes 4. A count of zero or less clears the stack.
                    val trimmed = current.stack as Stack<*>?
                    // trim the stack down to at most 16 entries
                    if (count > 16) {
                        repeat(count - 16) {
                            trimmed?.removeAt(0)
                        }
                        current.count = 16
                    } else if (count <= 0) {
                        if (trimmed != null && !trimmed.isEmpty()) {
                            trimmed.clear()
                        }
                        current.count = 0
                    }
                    val activities = activityStack.stack as Stack<*>
                    val topActivity = if (!activities.isEmpty()) activities.peek() as Activity? else null
                    // Opening the player is skipped when the top activity is already a
                    // VideoPlayerActivity whose seriesId, as a string, equals the id in act.
                    if (topActivity is VideoPlayerActivity &&
                        Navigator.idFromAction(act) == topActivity.seriesId.toString()
                    ) {
                        gotoPlayer = false
                    }
                }

                if (gotoPlayer) {
                    // Both branches report keyCode with an empty second argument before passing
                    // act to r_2.d.
                    VideoStatistics.report(keyCode, "")
                    r_2.d(mainActivity, act, null)
                }
            } else {
                VideoStatistics.report(keyCode, "")
                r_2.d(mainActivity, act, null)
            }
        }
    }
}
