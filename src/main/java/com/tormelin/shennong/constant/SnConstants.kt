/*
 * Resolves the collection-service endpoints for the running app from its package name. Two
 * package-keyed maps give a language code and a retry host, and the getters join a host with one
 * of the path constants. getHostUrl builds its host from the language code and getAdsRetryUrl
 * takes its host from the retry map. getSwitchUrl and getUploadUrl prefer a host set through their
 * setters and otherwise fall back. The package name comes from AppInfoUtils.getPackageName, which
 * keeps its first non-empty value, so every lookup keys on that stored name.
 */
package com.tormelin.shennong.constant

import android.text.TextUtils
import com.tormelin.shennong.AppContainer
import com.tormelin.shennong.utils.AppInfoUtils

object SnConstants {
    /**
     * Keyed by package name; getHostUrl puts the value into its host template. Packages with no
     * entry here, such as the two ja package names below, fall back to "ft". The map is mutable,
     * so a lookup reads whatever entries are present at call time.
     */
    val languageMap = mutableMapOf(
        "com.changduhk.minidrama" to "en",

        "com.jr.cdxs.ereader" to "en",
        "com.tormelin.ereader" to "en",

        "com.jr.cdxs.frreader" to "fr",
        "com.tormelin.frenchreader" to "fr",

        "com.jr.cdxs.stories" to "ft",
        "com.tormelin.stories" to "ft",

        "com.jr.cdxs.idreader" to "id",
        "com.tormelin.idreader" to "id",

        "com.jr.cdxs.ptreader" to "pt",
        "com.tormelin.portugalreader" to "pt",

        "com.jr.cdxs.rureader" to "ru",
        "com.tormelin.rureader" to "ru",

        "com.jr.cdxs.spain" to "sp",
        "com.tormelin.spainreader" to "sp",

        "com.jr.cdxs.threader" to "th",
        "com.tormelin.threader" to "th",
    )

    /**
     * Keyed by package name for getAdsRetryUrl. It has no entry for the video package that
     * languageMap lists, so that package always gets the fallback host.
     */
    val retryUrlMap = mutableMapOf(
        "com.jr.cdxs.ereader" to "https://203.0.113.1",
        "com.tormelin.ereader" to "https://203.0.113.1",

        "com.jr.cdxs.frreader" to "https://203.0.113.2",
        "com.tormelin.frenchreader" to "https://203.0.113.2",

        "com.jr.cdxs.stories" to "https://203.0.113.3",
        "com.tormelin.stories" to "https://203.0.113.3",

        "com.jr.cdxs.idreader" to "https://203.0.113.4",
        "com.tormelin.idreader" to "https://203.0.113.4",

        "com.jr.cdxs.ptreader" to "https://203.0.113.5",
        "com.tormelin.portugalreader" to "https://203.0.113.5",

        "com.jr.cdxs.rureader" to "https://203.0.113.6",
        "com.tormelin.rureader" to "https://203.0.113.6",

        "com.jr.cdxs.spain" to "https://203.0.113.7",
        "com.tormelin.spainreader" to "https://203.0.113.7",

        "com.jr.cdxs.threader" to "https://203.0.113.8",
        "com.tormelin.threader" to "https://203.0.113.8",
    )

    const val HOST_DEV_URL = "https://collect-dev.example"
    const val HOST_DEV_URL2 = "https://collector-dev.example"

    /**
     * Each C1 and C2 name except the ja pair also appears as a key in both maps above.
     */
    const val pageName_C1_ft = "com.tormelin.stories"
    const val pageName_C1_ru = "com.tormelin.rureader"
    const val pageName_C1_sp = "com.tormelin.spainreader"
    const val pageName_C1_id = "com.tormelin.idreader"
    const val pageName_C1_en = "com.tormelin.ereader"
    const val pageName_C1_ja = "com.tormelin.jareader"
    const val pageName_C1_fr = "com.tormelin.frenchreader"
    const val pageName_C1_th = "com.tormelin.threader"
    const val pageName_C1_pt = "com.tormelin.portugalreader"
    const val pageName_C4_video = "com.changduhk.minidrama"

    const val pageName_C2_ft = "com.jr.cdxs.stories"
    const val pageName_C2_ru = "com.jr.cdxs.rureader"
    const val pageName_C2_sp = "com.jr.cdxs.spain"
    const val pageName_C2_id = "com.jr.cdxs.idreader"
    const val pageName_C2_en = "com.jr.cdxs.ereader"
    const val pageName_C2_ja = "com.jr.cdxs.jareader"
    const val pageName_C2_fr = "com.jr.cdxs.frreader"
    const val pageName_C2_th = "com.jr.cdxs.threader"
    const val pageName_C2_pt = "com.jr.cdxs.ptreader"


    // 数据收集到起点，用于接收请求
    const val HOST_UPLOAD1 = "https://collect-ft"
    /**
     * getUploadUrl joins this with HOST_UPLOAD1 to form its default host; the joined value is
     * fixed and does not depend on the package language.
     */
    const val HOST_UPLOAD2 = ".upload.example"

    // 数据的上报地址
    const val UPLOAD_URL = "/shengnong/api/collection/receive/v2"

    // 查询服务器状态
    const val ADS_URL = "/shengnong/api/collection/adStatus"

    // 下发服务器地址
    const val SWITCH_URL = "/shengnong/api/collection/downByDeviceId"

    /**
     * An empty value means no override. The setters below replace these values, and setting ""
     * brings back the default host.
     */
    private var hostUploadUrl: String = ""
    private var hostSwitchUrl: String = ""

    /**
     * ads 服务器
     * */
    fun getAdsRetryUrl(): String {
        // A missing entry and an empty entry both fall back to the fixed host before ADS_URL is
        // appended.
        val retryUrl = retryUrlMap[AppInfoUtils.getPackageName(AppContainer.appInfo.context)]
        val hostUrl = if (retryUrl.isNullOrEmpty()) "https://203.0.113.3" else retryUrl
        return "$hostUrl$ADS_URL"
    }

    /**
     * host 服务器
     * */
    fun getHostUrl(): String {
        val lang = languageMap[AppInfoUtils.getPackageName(AppContainer.appInfo.context)]
        // Replaces every "%" in the template with the language code. For example, a package mapped
        // to "ru" gets "ru" in that slot, and a package with no entry gets "ft". Only the host is
        // returned, without a path.
        val hostUrl = "https://collect-%.upload.example".replace("%", if (lang.isNullOrEmpty()) "ft" else lang)
        return hostUrl
    }

    /**
     * 切换服务器
     * */
    fun getSwitchUrl(): String {
        // A host set through setHostSwitchUrl takes precedence over the language-based host.
        if (!TextUtils.isEmpty(hostSwitchUrl)) {
            return "$hostSwitchUrl$SWITCH_URL"
        }
        return "${getHostUrl()}$SWITCH_URL"
    }

    /**
     * 上报服务器
     * */
    fun getUploadUrl(): String {
        // A host set through setHostUploadUrl takes precedence over the fixed default.
        if (!TextUtils.isEmpty(hostUploadUrl)) {
            return "$hostUploadUrl$UPLOAD_URL"
        }
        // The default host here ignores the package, unlike getHostUrl.
        return HOST_UPLOAD1 + HOST_UPLOAD2 + UPLOAD_URL
    }

    fun setHostUploadUrl(url: String) {
        hostUploadUrl = url
    }

    fun setHostSwitchUrl(url: String) {
        hostSwitchUrl = url
    }
}
