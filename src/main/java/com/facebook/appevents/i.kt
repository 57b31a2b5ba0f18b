/*
 * A grab-bag of static helpers in the companion of an abstract window-styling base class. They
 * cover persisting queued app events, loading and switching the app language, parcel and hex
 * helpers, fixed-key RSA encryption, building shop item lists, cached device and store
 * identifiers, liveness checks for screens, a per-id time lease, and styling bracketed text. The
 * language flow runs from applyPendingLanguageChange into loadLanguage, which langRequestState
 * guards, and on to AsyncRunner; changeLanguage queues its own task once it finds a matching
 * locale, and reloadLocalizedStrings clears every string cache before it reloads. The companion
 * fields are plain shared state: only the two persist methods (through the companion monitor) and
 * tryAcquire (through LeaseRegistry.LOCK) serialize access.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.caverock.androidsvg.m0_2
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.internal.Q_2
import com.fenlevel.ApplicationInit
import com.fenlevel.home.MainActivity
import com.fenlevel.network.data.LangInfo
import com.fenlevel.network.data.LangInnerResp
import com.fenlevel.network.data.PayInfoList
import com.fenlevel.network.data.RechargeItem
import com.fenlevel.network.data.SubscriptItem
import com.fenlevel.shop.ShopItemData
import com.fenlevel.welfare.WelfareLiveData
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import com.facebook.appevents.AppEventCollection as JobHandle
import com.facebook.appevents.SessionEventsState as s_2
import com.tormelin.extend.HttpClientHolder
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.kotlin.AsyncRunner
import app.ads.nativead.NativeAdAdapter
import bitmap.BitmapPoolStats
import fenlevel.callback.WeakCallbackAdapter
import app.view.cache.ActivityStack
import app.view.cache.EventBus
import dates.DateUtils
import app.ui.DrawableUtils
import app.fensatix.ErrorLogger
import i18n.LocalizationRegistry
import app.cache3.MainThread
import jobs.DeferredRunnable
import localization.LocaleConfig
import app.lanrovel.ResultCallback
import app.locale2.LocaleUtils
import analytics.Logger
import app.util2.AppUtils
import storage.kv.KeyValueStore
import app.task.dispatch.DispatchTask as QueuedTask
import toolkit.LeaseRegistry
import app.startup.ResourceUtils
import app.startup.SpanStyle
import app.locale.LocaleStrings
import ui.WindowStyler

/**
 * Subclasses must supply handleResult; the other two members carry defaults that apply to every
 * subclass unless overridden.
 */
abstract class i : WindowStyler {

    /**
     * Accepts every message by default, null included, so a subclass narrows the filter only by
     * overriding this.
     */
    open fun shouldHandle(msg: m0_2?): Boolean {
        return true
    }

    /**
     * The flag is ORed in so flags already set on the window stay; assigning the attributes back
     * is what makes the window apply the change.
     */
    override fun styleWindow(window: Window) {
        val attributes = window.attributes
        // 透明状态栏
        attributes.flags = attributes.flags or 0x4000000
        window.attributes = attributes
    }

    abstract fun handleResult(result: String?)

    companion object {
        // getScreenSize returns this array when it is non-null; that method measures afresh when
        // it is null and never assigns it.
        @JvmField
        var screenSize: IntArray? = null

        // Filled lazily by getDeviceId, either from the platform android_id or from the
        // "commonuuid" value in the "setting" store.
        @JvmField
        var deviceId: String? = null

        @JvmField
        var pendingStoreKey: String? = null

        @JvmField
        var pendingStoreValue: String? = null

        // In-memory copy of "store_country_code" from the "setting" store; getStoreCountryCode
        // fills it only when the stored value is non-empty.
        @JvmField
        var storeCountryCode: String? = null

        /** The system locale's currency code, cached by AppHelper.buildBaseParams ("" when it has none). */
        @JvmField
        var c: String? = null

        // -1 means no language load has been requested; loadLanguage sets 0 when it starts one,
        // and from then on only sync calls get through its guard.
        @JvmField
        var langRequestState = -1

        // Read-modify-write of the persisted events: the object from g_2.p() gets this pair's
        // events added and is handed to g_2.q. @Synchronized uses the same companion monitor as
        // persistAllEvents, so the two never interleave. When ErrorLogger reports the class
        // disabled nothing happens, and any Throwable goes to ErrorLogger.handleThrowable instead
        // of propagating.
        @JvmStatic
        @Synchronized
        fun persistAppEvents(accessTokenAppId: AccessTokenAppIdPair, appEvents: s_2) {
            if (ErrorLogger.isDisabled(i::class.java)) {
                return
            }
            try {
                val persistedEvents: PersistedEvents = g_2.p()
                persistedEvents.addEvents(accessTokenAppId, appEvents.eventsToPersist)
                g_2.q(persistedEvents)
            } catch (e: Throwable) {
                ErrorLogger.handleThrowable(i::class.java, e)
            }
        }

        /**
         * 把以 "@string/" 开头的值替换为所引用键的值
         */
        @JvmStatic
        fun resolveStringReferences(map: MutableMap<String, String?>) {
            // Follows "@string/" chains in place; substring(8) drops exactly that prefix. Example:
            // with a="@string/b", b="@string/c" and c="Hi", entry a becomes "Hi". A chain stops on
            // an empty key, on a missing key (leaving the last reference text), on a reference
            // already seen in this chain, or on reaching the entry's starting value.
            val visited = HashSet<String>()
            for (entry in map.entries) {
                val key = entry.key
                val value = entry.value
                visited.clear()
                var resolved: String? = value
                while (resolved != null && resolved.startsWith("@string/")) {
                    val refKey = resolved.substring(8)
                    if (refKey.isEmpty() || !visited.add(resolved)) {
                        break
                    }
                    val next = map[refKey]
                    if (next == null || next == value) {
                        break
                    }
                    resolved = next
                }
                // Only changed entries are written, so plain values and references that can't be
                // resolved keep their original text.
                if (resolved != value) {
                    map[key] = resolved
                }
            }
        }

        @JvmStatic
        fun setCurrentAuthenticationToken(authenticationToken: AuthenticationToken?) {
            // The Facebook SDK's own setter: it caches the token, and broadcasts the change from
            // the old token to the new one.
            AuthenticationToken.setCurrentAuthenticationToken(authenticationToken)
        }

        /**
         * 加载语言包
         *
         * @param callback 回调方法
         * @param sync     true: 忽略当前请求状态，重新加载
         */
        @JvmStatic
        fun loadLanguage(callback: ResultCallback?, sync: Boolean) {
            // With localization disabled, the callback is finished at once and no load is queued.
            if (!LocalizationRegistry.enabled) {
                callback?.onFinish()
                return
            }

            // A load that is already requested or done short-circuits non-sync calls, but still
            // calls onFinish so callers waiting on the callback are released.
            if (langRequestState != -1 && !sync) {
                callback?.onFinish()
                return
            }

            // Set before the task is queued, so a second non-sync call made while this load runs
            // returns at once.
            langRequestState = 0

            val adapter = NativeAdAdapter(callback, sync)
            AsyncRunner.execute(null, DeferredRunnable(adapter, 22))
        }

        /**
         * 加载本地化字符串
         * @param prepareStrings
         */
        @JvmStatic
        fun reloadLocalizedStrings(prepareStrings: MutableMap<String, String>?) {
            // LocaleUtils is initialised before the current locale is read. A null map becomes an
            // empty HashMap, so loadStrings always receives a map.
            LocaleUtils.init()
            val strings = prepareStrings ?: HashMap<String, String>()
            val currentLocale = LocaleUtils.getCurrentLocale()
            // 确保相关类已初始化
            LocalizationRegistry.holders
            // With no current locale, the cache reset and the reload are both skipped, but the
            // resets after this block still run.
            if (null != currentLocale) {
                try {
                    LocaleConfig.savedLocale = currentLocale
                    LocaleConfig.useSystemLocale = false
                    // A failure while clearing the repository is only printed, so the per-holder
                    // caches are still cleared and the strings still reloaded.
                    try {
                        LocaleStrings.stringRepository.strings.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Strings, plurals and arrays are emptied in every holder before loadStrings,
                    // so no entry from the previous language survives in them.
                    for (holder in LocalizationRegistry.holders) {
                        val cache = holder.cache
                        cache.strings.clear()
                        cache.plurals.clear()
                        cache.arrays.clear()
                    }
                    LocaleStrings.loadStrings(currentLocale, strings)
                } catch (ex: Exception) {
                    // Any other failure in the reset or the load stops the block at that point;
                    // the exception is logged at level 5 and the steps after the block still run.
                    MainThread.looper
                    Logger.log(5, ex)
                }
            }
            // 读取切换语言后的字符串资源
            ApplicationInit.appContext?.getString(2131886886)
            ClassicsHeader.REFRESH_HEADER_RELEASE
            ApplicationInit.appContext?.getString(2131886426)
            ApplicationInit.appContext?.getString(2131886887)
            ApplicationInit.appContext?.getString(2131886887)
            ApplicationInit.appContext?.getString(2131886887)
            ApplicationInit.appContext?.getString(2131886888)
            ClassicsFooter.REFRESH_FOOTER_REFRESHING
            ApplicationInit.appContext?.getString(2131886890)
            ApplicationInit.appContext?.getString(2131886889)
            ApplicationInit.appContext?.getString(2131886371)

            // These resets run whether or not a locale was found.
            WelfareLiveData.instance.signYear = -1

            g_2.a = -1

            DateUtils.instance.clear()
        }

        /***
         * 读取序列化值
         */
        @JvmStatic
        fun <T> readParcelable(`in`: Parcel, creator: Parcelable.Creator<*>): T? {
            // Reads the int flag that writeParcelable writes first: non-zero means an object
            // follows, 0 means null. Reads must come in the same order as the writes.
            return if (`in`.readInt() != 0) creator.createFromParcel(`in`) as T else null
        }

        /***
         * 写入序列化值
         * @param out
         * @param data
         * @param flags
         */
        @JvmStatic
        fun writeParcelable(out: Parcel, data: Parcelable?, flags: Int) {
            // Writes 1 and then the object, or only 0 for null; readParcelable reads this flag
            // back.
            if (null != data) {
                out.writeInt(1)
                data.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

        @JvmStatic
        fun bytesToHex(
            bytes: ByteArray?,
        ): String? {
            // Null or empty input gives null, not "". Each byte is masked to 0..255 so negative
            // bytes aren't sign-extended, and single digits are zero-padded. Example: {0x0A, -1}
            // gives "0aff", in lowercase because Integer.toHexString emits lowercase.
            val sb = StringBuilder()
            if (null == bytes || bytes.isEmpty()) {
                return null
            }
            for (i in bytes.indices) {
                val hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
                if (hex.length < 2) {
                    sb.append(0)
                }
                sb.append(hex)
            }
            return sb.toString()
        }

        @JvmStatic
        fun createGradientBackground(width: Float): GradientDrawable {
            // Two resource colours run left to right across the given width, which is truncated to
            // an int; alpha 0xFF makes the result fully opaque.
            val background = DrawableUtils.createGradient(
                intArrayOf(
                    ResourceUtils.getColor(2131100037),
                    ResourceUtils.getColor(2131100038),
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0,
                0,
                width.toInt(),
            )
            background.alpha = 0xFF
            return background
        }

        @JvmStatic
        fun changeLanguage(langInfo: LangInfo?, resultCallback: ResultCallback?) {
            // A null langInfo, or a langId that is absent from LocaleUtils.supportedLanguages,
            // returns silently without touching the callback; the first matching entry wins.
            if (null == langInfo) {
                return
            }

            val langId = langInfo.langId
            var retLang: Locale? = null
            for (langParamsInfo in LocaleUtils.supportedLanguages) {
                if (langParamsInfo.langId == langId) {
                    retLang = langParamsInfo.locale
                    break
                }
            }
            if (null == retLang) {
                return
            }

            // A non-null callback is required once a locale matches; onStart fires before the
            // switch task is queued.
            resultCallback!!.onStart()
            AsyncRunner.execute(null, QueuedTask(15, retLang, langInfo, resultCallback))
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // Adding 0.5 before toInt rounds positive values to the nearest pixel. Example: 10 dp
            // at density 2.75 gives 27.5 + 0.5 = 28. That value then passes through AppUtils.scale
            // and is truncated again.
            val px = (dp * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            LocalizationRegistry.holders
            BitmapPoolStats.getInstance()
            return AppUtils.scale(px).toInt()
        }

        /**
         * 使用内置 RSA 公钥加密
         */
        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
        )
        fun rsaEncrypt(data: ByteArray?): ByteArray {
            // The public key is rebuilt from constants on every call; the exponent bytes are read
            // as an unsigned big-endian number.
            val exponentBytes = byteArrayOf(1, 0, 1)
            val modulusHex =
                "e9fcb7f959934c422f6f178c608db9809a17d885f45d90351d2c1d4a5f27e83374bca21c36035208b2b24645bd72a3165449351e0e7d1783ab624b9c866ce583"
                    .uppercase()
            // Each pair of hex characters becomes one byte, high nibble first. Example: "A3" gives
            // (10 shl 4) or 3 = 163. The uppercase() call matters because the lookup table has
            // only uppercase letters.
            val length = modulusHex.length / 2
            val chars = modulusHex.toCharArray()
            val modulusBytes = ByteArray(length)
            for (index in 0 until length) {
                val pos = index * 2
                val high = "0123456789ABCDEF".indexOf(chars[pos]).toByte().toInt() shl 4
                modulusBytes[index] =
                    (("0123456789ABCDEF".indexOf(chars[pos + 1]).toByte().toInt() and 0xff) or high).toByte()
            }
            // Signum 1 keeps both numbers positive even when the first byte has its top bit set.
            val exponent = BigInteger(1, exponentBytes)
            val modulus = BigInteger(1, modulusBytes)
            val spec = RSAPublicKeySpec(modulus, exponent)
            val key: PublicKey = KeyFactory.getInstance("RSA").generatePublic(spec)
            // The modulus is 64 bytes, so PKCS#1 padding limits input to 53 bytes; longer data
            // throws IllegalBlockSizeException, and every output is 64 bytes.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return cipher.doFinal(data)
        }

        @JvmStatic
        fun buildRechargeItems(list: List<RechargeItem>, payInfo: PayInfoList?): ArrayList<ShopItemData> {
            // Keeps the order of list. Without payInfo the bar is 0; with it the bar is minMoney
            // truncated by toInt, so a minMoney of 9.99 admits prices of 9 and up.
            val filtered = ArrayList<RechargeItem>()
            for (item in list) {
                if (payInfo != null && item.price >= payInfo.minMoney) {
                    val iterator = item.allItemIdList.iterator()
                    while (iterator.hasNext() && iterator.next().code != payInfo.code) {
                    }
                }
                val minMoney = if (payInfo != null) payInfo.minMoney.toInt() else 0
                if (item.price >= minMoney) {
                    filtered.add(item)
                }
            }
            // Each kept item becomes a kind-0 ShopItemData carrying the recharge item, with the
            // pay info bound and highlighting on only when styleType is 1.
            return filtered.map { item ->
                val data = ShopItemData(0, item, null)
                data.bindPayInfo(payInfo)
                data.highlightStyle = payInfo != null && payInfo.styleType == 1
                data
            }.toCollection(ArrayList())
        }

        @JvmStatic
        fun buildSubscriptItems(list: List<SubscriptItem>, payInfo: PayInfoList?): ArrayList<ShopItemData> {
            // Only types 1 and 2 survive. With payInfo, an item must also be priced at least
            // minMoney (compared untruncated, unlike the recharge list) and list an item id whose
            // code equals payInfo.code.
            val filtered = ArrayList<SubscriptItem>()
            for (item in list) {
                if (payInfo != null) {
                    if (!(item.price >= payInfo.minMoney)) {
                        continue
                    }
                    if (item.type !in 1..2) {
                        continue
                    }
                    val matched = item.allItemIdList.firstOrNull { it.code == payInfo.code }
                    if (matched == null) {
                        continue
                    }
                } else if (item.type !in 1..2) {
                    continue
                }
                filtered.add(item)
            }
            // The ShopItemData kind copies the subscription type, 1 or 2, which the filter above
            // guarantees.
            return filtered.map { item ->
                val data = if (item.type == 1) {
                    ShopItemData(1, null, item)
                } else {
                    ShopItemData(2, null, item)
                }
                data.bindPayInfo(payInfo)
                data.highlightStyle = payInfo != null && payInfo.styleType == 1
                data
            }.toCollection(ArrayList())
        }

        @JvmStatic
        fun getDeviceId(): String? {
            // android_id is read only while the cached id is null.
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(EventBus.context.contentResolver, "android_id")
            }
            // When c_2.g accepts the id and a context exists, the stored "commonuuid" is used. If
            // none is stored, a random UUID is cut to its first 16 characters (UUID text is 36
            // long, so the cut always applies, hyphens included) and saved so later calls and
            // launches reuse it.
            if (c_2.g(deviceId) && EventBus.context != null) {
                val saved = KeyValueStore.getStore("setting").getString("commonuuid", "")
                if (TextUtils.isEmpty(saved)) {
                    val uuid = UUID.randomUUID().toString()
                    deviceId = if (uuid.length > 16) uuid.substring(0, 16) else uuid
                    KeyValueStore.getStore("setting").putString("commonuuid", deviceId)
                } else {
                    deviceId = saved
                }
            }
            return deviceId
        }

        @JvmStatic
        fun getStoreCountryCode(): String? {
            // An empty result is not cached, so each call that finds nothing reads the store again
            // and returns "".
            if (TextUtils.isEmpty(storeCountryCode)) {
                val saved = KeyValueStore.getStore("setting").getString("store_country_code", "")
                if (!TextUtils.isEmpty(saved)) {
                    storeCountryCode = saved
                    return saved
                }
                return ""
            }
            return storeCountryCode
        }

        @JvmStatic
        fun fetchLangList(): LangInnerResp? {
            // One builder serves as both the URL and the header builder. The request is flagged
            // sync with a 5000 ms timeout, and whatever execute returns is cast to LangInnerResp,
            // so null passes through.
            val urlBuilder = app.auth.ApiRequestBuilder()
            urlBuilder.path = "account/app/langResourceFile/langList"
            val request = HttpClientHolder.getInstance().newRequest()
            request.responseClass = LangInnerResp::class.java
            request.urlBuilder = urlBuilder
            request.headerParamBuilder = urlBuilder
            request.sync = true
            request.timeout(5000L)
            return request.execute() as LangInnerResp?
        }

        /**
         * DisplayMetrics get pixels of screen
         */
        @JvmStatic
        fun getScreenSize(): IntArray {
            // Without a preset array, each call measures width and height again and returns a new
            // array.
            val cached = screenSize
            if (cached != null) {
                return cached
            }
            val size = IntArray(2)
            val dm = EventBus.context.resources.displayMetrics
            size[0] = dm.widthPixels
            size[1] = dm.heightPixels
            return size
        }

        /**
         * 关闭除主窗口之外的窗口
         */
        @JvmStatic
        fun finishNonMainActivities(
            activity: Activity?,
            recreate: Boolean,
        ) {

            // Walks the stack by index and finishes every activity except MainActivity instances
            // and the given one; if several MainActivity entries exist, the last one found is
            // kept.
            try {
                val size = ActivityStack.getInstance().size
                var mainActivity: MainActivity? = null
                var a: Activity? = null
                for (i in 0 until size) {
                    a = ActivityStack.getInstance().get(i)
                    if (a != null) {
                        if (a is MainActivity) {
                            mainActivity = a
                        } else if (a !== activity) {
                            a.finish()
                        }
                    }
                }
                if (mainActivity != null) {
                    // When the caller is the main screen, its tabs are refreshed in place instead
                    // of recreating it; any other main screen is recreated.
                    if (mainActivity === activity) {
                        val tabHelper = mainActivity.tabHolder
                        tabHelper?.refreshTabs(false)
                    } else {
                        mainActivity.recreate()
                    }
                }
                // The caller itself is finished only when recreate is true and it is not the main
                // screen.
                if (activity != null && activity !== mainActivity) {
                    if (recreate) {
                        activity.finish()
                    }
                }
            } catch (e: Exception) {
                Logger.log(5, e)
            }
        }

        /**
         * 让 Activity 切换语言
         */
        @JvmStatic
        fun applyPendingLanguageChange(activity: Activity?) {
            // change language if needed
            val settings = KeyValueStore.getStore("setting")
            // The flag is cleared before loading so the change runs once. Passing sync=true
            // bypasses langRequestState, and the WeakReference keeps the pending load from holding
            // the activity in memory.
            LocaleUtils.fallbackLocale
            if (settings.getBoolean("need_change_language", false)) {
                KeyValueStore.getStore("setting").putBoolean("need_change_language", false)
                val reference = WeakReference<Any>(activity)
                loadLanguage(WeakCallbackAdapter(10, reference), true)
            }
        }

        /**
         * 隐藏键盘
         *
         * @param view
         */
        @JvmStatic
        fun hideKeyboard(view: View?) {
            // A null view does nothing; the keyboard is hidden only when the input method is
            // active, and failures are logged at level 5.
            if (view != null) {
                try {
                    val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                } catch (e: Exception) {
                    Logger.log(5, e)
                }
            }
        }

        @JvmStatic
        fun tryAcquire(id: Int, timeout: Int): Boolean {
            // Timeouts of 0 or less, or over 20000, always return true and record nothing.
            synchronized(LeaseRegistry.LOCK) {
                var acquired = true
                if (timeout > 0) {
                    if (timeout <= 20000) {
                        val leaseItem = LeaseRegistry.getInstance()
                        // Example: with threshold 0 and timeout 1000, 5000 > 0 sets threshold to
                        // 2000, and the increment below makes it 2001.
                        if (timeout * 5 > leaseItem.threshold) {
                            leaseItem.threshold = timeout * 2L
                        }
                        LeaseRegistry.getInstance().threshold++
                        val foundItem = LeaseRegistry.getInstance().leases[id]
                        // The first call for an id records a lease and returns true. Later calls
                        // return true only when more than the stored timeout has passed since the
                        // last grant, which restarts the window with the new timeout. Example:
                        // tryAcquire(7, 1000) at t=0 is true, at t=500 false, at t=1200 true.
                        // Denied calls leave the timestamp unchanged.
                        if (foundItem == null) {
                            acquired = true
                            val newItem = LeaseRegistry.getInstance().pool.obtain()
                            newItem.id = id
                            newItem.timeout = timeout
                            newItem.timestamp = System.currentTimeMillis()
                            LeaseRegistry.getInstance().leases.put(newItem.id, newItem)
                        } else {
                            val ts = System.currentTimeMillis()
                            val period = ts - foundItem.timestamp
                            if (period > foundItem.timeout) {
                                acquired = true
                                foundItem.timestamp = System.currentTimeMillis()
                                foundItem.timeout = timeout
                            } else {
                                acquired = false
                            }
                        }
                        val leases = LeaseRegistry.getInstance()
                        val list = leases.leases
                        val listSize = list.size()
                        // Expired leases are nulled and their keys collected during the index
                        // walk, then removed in a second pass, so removals don't shift positions
                        // the walk has yet to visit.
                        if (listSize > 15) { // 超过 15 条时才回收已过期的条目
                            var size = 0
                            val keys: IntArray = leases.expiredKeys
                            for (i in 0 until listSize) {
                                val key = list.keyAt(i)
                                val lease = list.valueAt(i)
                                val period = System.currentTimeMillis() - lease.timestamp
                                if (period > lease.timeout) {
                                    list.put(key, null)
                                    keys[size++] = key
                                    // 回收
                                    leases.pool.recycle(lease)
                                }
                            }
                            if (size > 0) {
                                for (i in 0 until size) {
                                    // 从列表中移除
                                    list.remove(keys[i])
                                }
                            }
                        }
                    }
                }
                return acquired
            }
        }

        /** The short names that the screens call these helpers by. */
        @JvmStatic
        fun s(activity: Activity?) = applyPendingLanguageChange(activity)

        @JvmStatic
        fun u(id: Int, timeout: Int): Boolean = tryAcquire(id, timeout)

        @JvmStatic
        fun v(activity: Activity?): Boolean = isActivityDead(activity)

        @JvmStatic
        fun z(eventsToPersist: JobHandle) = persistAllEvents(eventsToPersist)

        /** Whether a view's or activity's screen is gone; anything else only when it is null. */
        @JvmStatic
        fun w(target: Any?): Boolean = when (target) {
            is View -> isViewDead(target)
            is Activity -> isActivityDead(target)
            else -> target == null
        }

        @JvmStatic
        fun isActivityDead(activity: Activity?): Boolean {
            // True for null, finishing or destroyed activities, so callbacks can drop work for
            // screens that are going away.
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        @JvmStatic
        fun isViewDead(view: View?): Boolean {
            // A null view counts as dead; otherwise whatever g_2.d returns for the view is judged
            // by isActivityDead, where null also counts as dead.
            return if (view == null) {
                true
            } else {
                isActivityDead(g_2.d(view))
            }
        }

        /**
         * @param size 转换大小|px
         * @param bold 是否加粗
         */
        @JvmStatic
        fun formatStyledText(
            color: Int,
            size: Int,
            text: String?,
            bold: Boolean,
        ): CharSequence? {
            // Null or empty text returns "", not null. Only bracketed parts get styled, and the
            // brackets themselves are removed. Example: (red, 30, "Get [50] coins", true) gives
            // "Get 50 coins" with "50" red, 30 px and bold.
            if (TextUtils.isEmpty(text)) {
                return ""
            }

            val style = SpanStyle()
            style.color = color
            // -1 表示不设置样式，1 为粗体
            style.style = -1
            if (bold) {
                style.style = 1
            }
            // A size of 0 or less skips the AbsoluteSizeSpan, and a colour of 0 skips the colour
            // span in applyBracketSpans.
            style.absoluteSize = size
            return applyBracketSpans(text, style)
        }

        /**
         * 处理字符串中包含的中括号[]
         *
         * @param style        CharSequence 的样式
         * @return CharSequence
         */
        @JvmStatic
        fun applyBracketSpans(
            srcString: String?,
            style: SpanStyle?,
        ): CharSequence? {
            // A null style, or text that c_2.g accepts, comes back unchanged and unspanned.
            if (null == style || c_2.g(srcString)) {
                return srcString
            }
            val spannableString = SpannableStringBuilder(srcString)
            var m: Matcher? = null
            if (!c_2.g(srcString)) {
                try {
                    // Matches runs of one or more non-']' characters between brackets, so "[]" is
                    // left as literal text.
                    val p = Pattern.compile("\\[([^\\]]+)\\]")
                    m = p.matcher(srcString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (m != null) {
                // 为每个 [] 区间设置样式，并记录括号位置
                val beginEndPosList: MutableList<Int> = ArrayList()
                while (m.find()) {
                    val beginIndex = m.start()
                    val endIndex = m.end()

                    // set style
                    if (style.absoluteSize > 0) {
                        spannableString.setSpan(
                            AbsoluteSizeSpan(style.absoluteSize),
                            beginIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    if (style.relativeSize > 0f) {
                        spannableString.setSpan(
                            RelativeSizeSpan(style.relativeSize),
                            beginIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    if (style.color != 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(style.color),
                            beginIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    // A style below 0 skips the StyleSpan; formatStyledText uses -1 for that.
                    if (style.style >= 0) {
                        spannableString.setSpan(
                            StyleSpan(style.style),
                            beginIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    if (style.strikethrough) {
                        spannableString.setSpan(
                            StrikethroughSpan(),
                            beginIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }

                    // Records each match's '[' position and its ']' position (end - 1).
                    beginEndPosList.add(beginIndex)
                    beginEndPosList.add(endIndex - 1)
                }
                // 把[]换为 ""
                var i = beginEndPosList.size - 1
                while (i >= 0) {
                    spannableString.delete(beginEndPosList[i], beginEndPosList[i] + 1)
                    i--
                }
            }
            return spannableString
        }

        @JvmStatic
        @Synchronized
        fun persistAllEvents(eventsToPersist: JobHandle) {
            // Adds events for every pair in the collection and writes the result once, after the
            // loop. A null state for any key throws before that write, so nothing from the batch
            // is stored and the error goes to ErrorLogger.handleThrowable. Shares the companion
            // monitor with persistAppEvents.
            if (ErrorLogger.isDisabled(i::class.java)) {
                return
            }
            try {
                val persistedEvents: PersistedEvents = g_2.p()
                for (accessTokenAppIdPair in eventsToPersist.keySet()) {
                    val sessionEventsState: s_2? = eventsToPersist.get(accessTokenAppIdPair)
                    if (sessionEventsState == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    persistedEvents.addEvents(accessTokenAppIdPair, sessionEventsState.eventsToPersist)
                }
                g_2.q(persistedEvents)
            } catch (e: Throwable) {
                ErrorLogger.handleThrowable(i::class.java, e)
            }
        }
    }
}
