/*
 * Keeps the monitoring switches in memory and mirrors them in one private SharedPreferences file.
 * loadConfigs copies every stored entry into configMap once per process and restores the identity
 * strings. saveConfigs rebuilds configMap from a server JSON response and writes the same values
 * to the file. incRequestFailCount and updateRequestCount count failed requests and zero the
 * switches once the count passes 5. Callers read through getInt, getConfigByKey and the isXxxOpen
 * checks, and registered IMatrixConfigListener objects hear when loading finishes or values
 * change.
 */
package com.tormelin.shennong.config

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tormelin.shennong.AppContainer
import com.tormelin.shennong.utils.LogUtil
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 *-说明：异常监控的配置
 */
object SnServerConfig {

    private const val TAG = "Matrix.SnServerConfig"

    private const val SP_FILE_PERFORMANCE_CONFIG = "sp_file_performance_config"
    /**
     * Stored in the same file as the switches, so loadConfigs also copies this counter into
     * configMap.
     */
    private const val SP_KEY_REQUEST_SWITCH_COUNT = "sp_key_request_switch_count"
    private const val SP_KEY_APPID = "sp_key_app_id"
    private const val SP_KEY_LANGUAGE = "sp_key_language"
    private const val SP_KEY_CHANNEL = "sp_key_channel"
    private const val SP_KEY_USERID = "sp_key_user_id"

    /**
     * Top-level array in the server response; each element carries a type, a funStatus and
     * optionally a duration and a commonMap.
     */
    private const val DATA_KEY_ITEM_CONFIGS = "data"

    private const val DATA_KEY_TYPE = "type"
    private const val DATA_KEY_STATUS = "status"

    const val DATA_KEY_SLOW_METHOD = "slowfunction"
    const val DATA_KEY_ADS = "adsStatus"

    const val DATA_KEY_FUN_STATUS = "funStatus"

    const val DATA_KEY_ANR = "anr"


    /**
     * The four identity values are restored by loadConfigs and also pushed into
     * AppContainer.appInfo.params whenever set.
     */
    var appId: String? = null
        private set

    var language: String? = null
        private set

    var channel: String? = null
        private set

    var userId: String? = null
        private set

    @Volatile
    var isForegroundReceiver = false

    @Volatile
    var isForegroundService = false

    /**
     * Filled lazily by getSharedPreferences; stays null until the first access.
     */
    var mSharedPreferences: SharedPreferences? = null

    /**
     * When true, isEvilMethodOpen and isAnrOpen return true whatever configMap holds; the flag is
     * never persisted.
     */
    private var forceOpen = false

    /**
     * Set even when loading threw, so the body of loadConfigs runs at most once per process.
     */
    @Volatile
    var isConfigLoaded = false

    private fun getSharedPreferences(): SharedPreferences? {
        if (mSharedPreferences == null) {
            // Requires AppContainer.appInfo.context to be available before the first read or
            // write.
            mSharedPreferences = AppContainer.appInfo.context.getSharedPreferences(SP_FILE_PERFORMANCE_CONFIG, Context.MODE_PRIVATE);
        }
        return mSharedPreferences
    }

    /**
     * In-memory copy of SP_KEY_REQUEST_SWITCH_COUNT, restored by loadConfigs and raised by
     * incRequestFailCount.
     */
    private var requestRetryCount = 0

    private val configMap = ConcurrentHashMap<String, Any>()

    /**
     * A copy-on-write list lets notify calls iterate while other threads add listeners.
     */
    private val configListener = CopyOnWriteArrayList<IMatrixConfigListener>()

    @Synchronized
    fun loadConfigs() {
        if (isConfigLoaded) {
            return
        }
        try {
            val sp = getSharedPreferences()
            if (null == sp) {
                LogUtil.e(TAG, "loadConfigs -> sp is null")
            } else {

                configMap.clear()
                val all = sp.all
                all.entries.forEach { entry ->
                    LogUtil.i(TAG, "loadConfigs -> " + entry.key + " : " + entry.value)
                    // Values keep their stored types: switches are Int, but the identity keys are
                    // String, so getInt returns 0 for them.
                    configMap[entry.key] = entry.value as Any
                }

                // ANR is on by default when no value was ever saved. slowfunction and adsStatus
                // have no default, so they read as off or 0 until a response is saved.
                if (!configMap.containsKey(DATA_KEY_ANR)) {
                    configMap[DATA_KEY_ANR] = 1
                }

                requestRetryCount = sp.getInt(SP_KEY_REQUEST_SWITCH_COUNT, 0)
                appId = sp.getString(SP_KEY_APPID, null)
                language = sp.getString(SP_KEY_LANGUAGE, null)
                channel = sp.getString(SP_KEY_CHANNEL, null)
                userId = sp.getString(SP_KEY_USERID, null)
                appId?.let { AppContainer.appInfo.params.appId = it }
                userId?.let { AppContainer.appInfo.params.userId = it }
                language?.let { AppContainer.appInfo.params.language = it }
                channel?.let { AppContainer.appInfo.params.channel = it }
            }

            LogUtil.i(TAG, "loadConfigs -> requestRetryCount: $requestRetryCount, configMap: $configMap")
        } catch (ex: Throwable) {
            LogUtil.e(TAG, "loadConfigs -> error: " + ex.message)
        }
        // Listeners get onLoaded even when the preferences were null or reading failed.
        isConfigLoaded = true
        notifyLoaded()
    }

    @Synchronized
    fun saveConfigs(json: String) {
        try {
            LogUtil.i(TAG, "saveConfigs -> $json")
            val objectz = JSONObject(json)
            val configItems = objectz.optJSONArray(DATA_KEY_ITEM_CONFIGS)
            val sp = getSharedPreferences()
            if (null == sp) {
                LogUtil.e(TAG, "saveConfigs -> sp is null")
            }
            var editor = sp?.edit()
            // A received response resets the failure counter, but this write takes effect only if
            // the loop below reaches apply().
            editor?.putInt(SP_KEY_REQUEST_SWITCH_COUNT, 0)

            if (configItems == null) {
                LogUtil.e(TAG, "saveConfigs -> data is missing")
                return
            }
            configMap.clear()
            // "data" is present here; when it is absent the current configMap is kept and the
            // editor is never applied.
            for (i in 0 until configItems.length()) {
                // If an element is not an object, the cast throws and the catch ends the method.
                // By then configMap is already cleared and nothing is applied.
                val objectItem = configItems[i] as JSONObject
                val type = objectItem.optString(DATA_KEY_TYPE)
                var funStatus = objectItem.optInt(DATA_KEY_FUN_STATUS)
                if (TextUtils.equals(type, DATA_KEY_ADS)) {
                    var duration = 0
                    if (funStatus == 1) {
                        // Example: funStatus 1 with duration 30 stores 30 under adsStatus.
                        // funStatus 0 stores 0 whatever the duration.
                        duration = objectItem.optInt("duration")
                    }
                    // 广告项保存的是时长而不是开关状态
                    funStatus = duration

                    objectItem.optJSONObject("commonMap")?.let {
                        for (key in it.keys()) {
                            if (!TextUtils.isEmpty(key) && !TextUtils.equals(key, "duration")) {
                                // optInt turns a missing or non-numeric value into 0.
                                val value = it.optInt(key)
                                editor?.putInt(key, value)
                                configMap[key] = value
                            }
                        }
                    }
                }else if (TextUtils.equals(type, DATA_KEY_ANR)) {

                    objectItem.optJSONObject("commonMap")?.let {
                        for (key in it.keys()) {
                            if (!TextUtils.isEmpty(key) && !TextUtils.equals(key, "duration")) {
                                val value = it.optInt(key)
                                editor?.putInt(key, value)
                                configMap[key] = value
                            }
                        }
                    }
                }

                // The type key is written after commonMap, so its status wins over a commonMap key
                // with the same name.
                editor?.putInt(type, funStatus)
                configMap[type] = funStatus
            }

            // apply() does not remove keys, so entries missing from this response stay in the file
            // and return on the next loadConfigs.
            editor?.apply()
            requestRetryCount = 0

            LogUtil.i(TAG, "saveConfigs -> configMap : $configMap")

            notifyChanged()

        } catch (ex: Throwable) {
            LogUtil.e(TAG, "saveConfigs -> error: " + ex.message)
        }
    }

    /**
     * Writes only to the preferences; configMap is not updated.
     */
    fun saveString(key: String, value: String) {
        try {
            val sp = getSharedPreferences()
            if (null != sp) {
                val editor = sp.edit()
                editor.putString(key, value);
                editor.apply()
            } else {
                LogUtil.e(TAG, "saveString -> sp is null")
            }
        } catch (ex: Throwable) {
            LogUtil.e(TAG, "saveString -> error : $ex")
        }
    }

    /**
     * Only the first non-empty appId is kept; later values are ignored. Channel works the same
     * way.
     */
    fun savaAppId(appId: String?) {
        if (TextUtils.isEmpty(appId)) return
        if (!TextUtils.isEmpty(this.appId)) return
        this.appId = appId
        saveString(SP_KEY_APPID, appId!!)
        AppContainer.appInfo.params.appId = appId
    }

    /**
     * Language is overwritten by every non-empty value. userId works the same way.
     */
    fun savaLanguage(language: String?) {
        if (TextUtils.isEmpty(language)) return
        this.language = language
        saveString(SP_KEY_LANGUAGE, language!!)
        AppContainer.appInfo.params.language = language
    }

    fun savaChannel(channel: String?) {
        if (TextUtils.isEmpty(channel)) return
        if (!TextUtils.isEmpty(this.channel)) return
        this.channel = channel
        saveString(SP_KEY_CHANNEL, channel!!)
        AppContainer.appInfo.params.channel = channel
    }

    fun savaUserId(userId: String?) {
        if (TextUtils.isEmpty(userId)) return
        this.userId = userId
        saveString(SP_KEY_USERID, userId!!)
        AppContainer.appInfo.params.userId = userId
    }

    fun updateRequestCount(nCount: Int) {
        try {
            val sp = getSharedPreferences()
            if (null != sp) {
                val editor = sp.edit()
                editor.putInt(SP_KEY_REQUEST_SWITCH_COUNT, nCount)
                // From the sixth consecutive failure on, the switches are zeroed in the
                // preferences and in configMap, and listeners are notified after apply().
                if (nCount > 5) {
                    editor.putInt(DATA_KEY_ANR, 0)
                    editor.putInt(DATA_KEY_SLOW_METHOD, 0)
                    editor.putInt(DATA_KEY_ADS, 0)
                    configMap[DATA_KEY_ANR] = 0
                    configMap[DATA_KEY_SLOW_METHOD] = 0
                    configMap[DATA_KEY_ADS] = 0
                }

                editor.apply()
                if (nCount > 5) {
                    notifyChanged()
                }

            } else {
                LogUtil.e(TAG, "saveConfigs -> sp is null")
            }
        } catch (ex: Throwable) {
            LogUtil.e(TAG, "saveConfigs -> error : $ex")
        }
    }

    fun incRequestFailCount() {
        // Pre-increment: the first failure stores 1. Both the saved and the in-memory count are
        // reset by saveConfigs.
        updateRequestCount(++requestRetryCount)
    }

    /**
     * Returns null for a key that was never loaded or saved.
     */
    fun getConfigByKey(key:String): Any? {
        return configMap[key]
    }

    fun isEvilMethodOpen(): Boolean {
        // The stored value must equal the Int 1; any other value, or no entry, means off unless
        // forceOpen is set.
        return (forceOpen || getConfigByKey(DATA_KEY_SLOW_METHOD) == 1)
    }

    fun isAnrOpen(): Boolean {
        return (forceOpen || getConfigByKey(DATA_KEY_ANR) == 1)
    }

    fun getAdsDuration(): Int {
        return getInt(DATA_KEY_ADS)
    }

    fun getInt(key: String): Int {
        val value = configMap[key]
        // Only Int values count; strings, other numeric types and missing keys give 0.
        return if (value is Int) value else 0
    }

    fun getSpInt(key: String): Int {
        val sp = getSharedPreferences()
        // The elvis branch, which logs, runs only when the preferences are null; otherwise the
        // stored value or 0 is returned.
        return sp?.getInt(key, 0) ?: 0.apply {
            LogUtil.e(TAG, "getSpInt -> sp is null")
        }
    }

    fun setForceOpen(bOpen: Boolean) {
        forceOpen = bOpen
    }

    var anrHappenInfo: String? = ""

    fun addListener(listener: IMatrixConfigListener) {
        if (!configListener.contains(listener)) {
            configListener.add(listener)
        }
    }

    fun isConfigEmpty() = configMap.isEmpty()

    fun setConfigData(key: String, value: Any) {
        // Changes memory only. Nothing is persisted and no listener is notified.
        configMap[key] = value
    }

    fun notifyChanged() {
        LogUtil.i(TAG, "notifyChanged -> ")
        // Callbacks run on the caller's thread. When called from saveConfigs, they run while this
        // object's lock is held.
        configListener.forEach {
            it.onChanged()
        }
    }

    fun notifyLoaded() {
        configListener.forEach {
            it.onLoaded()
        }
    }
}
