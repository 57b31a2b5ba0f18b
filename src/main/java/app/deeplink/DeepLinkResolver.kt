/*
 * Turns attribution payloads into an AnalyticsResult holding an ID and an action link.
 * resolveAction handles one string: a direct NdAction, an openwith link with a bookid, an embedded
 * ndactionstr, or, for AppsFlyer sources, link_id and the attribution parameters.
 * resolveFromLinkData runs resolveAction on the link and then on the source. For AppsFlyer it also
 * unpacks a JSON source, and it falls back to extractId, which pattern-matches IDs in free text.
 * Parsing failures are logged and give a null result instead of an exception.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import analytics.AppLinkData
import com.alibaba.fastjson.JSON
import com.tormelin.advertise.AdSdkType
import com.fenlevel.home.DeepLinkHelper
import com.fenlevel.zone.ndaction.NdAction
import java.util.regex.Pattern

/**
 * 深链解析工具：统一处理 ndaction / link / source JSON 等不同来源的链接。
 */
object DeepLinkResolver {
    /**
     * Attribution names tried in this order, both as query parameters and as JSON fields; the
     * first one that yields an ID wins.
     */
    val ATTRIBUTION_KEYS = arrayOf(
        "af_dp",
        "af_ad",
        "af_adset",
        "campaign",
        "deep_link_value"
    )

    /** 解析 SDK 返回的主链接或来源字段。 */
    fun resolveAction(source: Int?, link: String?): AnalyticsResult? {
        // Null, empty or whitespace-only links give no result.
        if (isBlank(link)) return null
        // A link that is already an NdAction is returned as it is, with its own ID.
        if (NdAction.isNdAction(link)) {
            val id = NdAction.idFromAction(link)
            return AnalyticsResult(id, link.orEmpty())
        }
        // Null here means the string has no '=', so it carries no query parameters and nothing
        // below can match.
        val uri = parseUri(link)
        uri ?: return null
        // The path is accepted with or without a leading slash; an openwith link without a usable
        // bookid falls through to the checks below.
        if ("/openwith" == uri.path || "openwith" == uri.path) {
            // openwith 分享链接，通过 bookid 参数定位书籍。
            val bookId = getQueryParam(uri, "bookid")
            val needOpen = getQueryParam(uri, "needOpen")?.let { it == "1" } ?: false
            if (bookId != null && !isBlank(bookId)) {
                val deepLink = DeepLinkHelper.buildDeepLink(bookId, "")
                return AnalyticsResult(bookId, deepLink)
            }
        }

        // 链接参数 ndactionstr 中直接携带 NdAction。
        val decoded = getQueryParam(uri, "ndactionstr") ?: ""
        // ndactionstr is used only when it is itself a valid NdAction; getQueryParameter has
        // already decoded it.
        if (!isBlank(decoded) && NdAction.isNdAction(decoded)) {
            val id = NdAction.idFromAction(decoded)
            return AnalyticsResult(id, decoded)
        }
        // source is compared with the enum ordinal, so a null source never enters the AppsFlyer
        // branch.
        if (source == AdSdkType.APPSFLYER.ordinal) {
            // AppsFlyer 链接优先读取 link_id。
            val linkId = getQueryParam(uri, "link_id")
            // link_id outranks every attribution key and is wrapped by buildDeepLink with an empty
            // type.
            if (linkId != null && !isBlank(linkId)) {
                val deepLink = DeepLinkHelper.buildDeepLink(linkId, "")
                return AnalyticsResult(linkId, deepLink)
            }
            // 依次从归因参数中提取 ID。
            for (key in ATTRIBUTION_KEYS) {
                val attribution = getQueryParam(uri, key)
                if (isBlank(attribution)) continue
                // A value with no recognisable ID moves on to the next key.
                val result = extractId(attribution)
                if (result != null) return result
            }
        }
        return null
    }

    /** 针对带 JSON 的来源（如 AppsFlyer 扩展字段）进行兜底提取。 */
    fun resolveFromLinkData(linkData: AppLinkData): AnalyticsResult? {
        // Null fields become empty strings, so every call below gets text.
        val sourceValue = linkData.source ?: ""
        val linkValue = linkData.link ?: ""
        val type = linkData.type
        // The link is tried before the source, so a resolvable link hides anything in the source.
        var result: AnalyticsResult? = resolveAction(type, linkValue)
        if (result != null) return result
        result = resolveAction(type, sourceValue)
        if (result != null) return result

        if (type == AdSdkType.APPSFLYER.ordinal) {
            try {
                if (sourceValue.isNotEmpty()) {
                    // Only text wrapped in braces or brackets after trimming goes to the JSON
                    // parser; any other source skips to the final fallback.
                    val trimmed = sourceValue.trim { it <= ' ' }
                    if (trimmed.startsWith("{") && trimmed.endsWith("}") || trimmed.startsWith("[") && trimmed.endsWith(
                            "]"
                        )
                    ) {
                        // Any parse or lookup exception is caught below and also ends in the final
                        // fallback.
                        val json = JSON.parseObject(sourceValue)
                        if (json != null) {
                            // 常见归因字段，尝试从中提取 ID。
                            for (key in ATTRIBUTION_KEYS) {
                                // Within the JSON the attribution keys come first, then
                                // ndactionstr, then link.
                                val candidate = json.getString(key)
                                if (isBlank(candidate)) continue

                                result = extractId(candidate)
                                if (result != null) {
                                    return result
                                }
                            }
                            // 再尝试 ndactionstr 与 link 字段。
                            val ndactionstr = json.getString("ndactionstr") ?: ""
                            if (!isBlank(ndactionstr)) {
                                // Goes back through resolveAction, so the NdAction, openwith and
                                // query rules apply here as they do to a top-level link.
                                result = resolveAction(type, ndactionstr)
                                if (result != null) {
                                    return result
                                }
                            }
                            val contentLink = json.getString("link") ?: ""
                            if (!isBlank(contentLink)) {
                                result = resolveAction(type, contentLink)
                                if (result != null) {
                                    return result
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Last resort for every SDK type: scan the raw link, then the raw source, for ID patterns.
        result = extractId(linkValue) ?: extractId(sourceValue)
        return result
    }

    /** 从文本中按 `_类型数字_` 或 `$ID@` 格式提取 ID。 */

    fun extractId(text: String?): AnalyticsResult? {
        if (text == null) return null

        // 文本里携带分类标识时，按常见 DeepLink 规则抽取 ID。
        for (index in 0 until 4) {
            // Only the first four entries of DeepLinkHelper.deepLinkTypes are tried, in array
            // order, and the array must hold at least four. The first match wins.
            val type = DeepLinkHelper.deepLinkTypes[index]
            // With a type T, the text 'a_T42_b' gives the ID 42 and a link built for type T.
            val matcher = Pattern.compile("_" + type + "(\\d+)_").matcher(text)
            var id: String? = null
            if (matcher.find()) {
                id = matcher.group(1)
            }
            if (id != null && !isBlank(id)) {
                id = id.trim { it <= ' ' }
            }
            if (id != null && !isBlank(id)) {
                val deepLink = DeepLinkHelper.buildDeepLink(id, type)
                return AnalyticsResult(id, deepLink)
            }
        }
        try {
            // 无类型前缀时尝试从特定格式中解析裸 ID（如 $1234@）。
            var id: String? = null
            if (!TextUtils.isEmpty(text)) {
                // Lazy match from the first '$' to the next '@': 'x$1234@y' gives 1234, which is
                // built with an empty type. A blank capture such as '$ @' gives no result.
                val matcher = Pattern.compile("\\$(.*?)@").matcher(text)
                if (matcher.find()) {
                    val group = matcher.group(1)
                    id = group?.trim { it <= ' ' }
                }
            }
            if (id != null && !isBlank(id)) {
                val deepLink = DeepLinkHelper.buildDeepLink(id, "")
                return AnalyticsResult(id, deepLink)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun parseUri(url: String?): Uri? {
        if (url == null) {
            return null
        }
        var u = url
        // Only strings containing '=' are parsed; a bare 'bookid=12' becomes '?bookid=12' so that
        // its pairs are read as the query.
        if (!isBlank(url) && url.contains("=")) {
            if (!url.contains("?")) {
                u = "?$url"
            }
            try {
                return Uri.parse(u)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * getQueryParameter throws for opaque URIs. Such failures are logged and reported as a blank
     * value, which callers treat like a missing parameter.
     */
    fun getQueryParam(uri: Uri, key: String): String? {
        try {
            return uri.getQueryParameter(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Blank means null or made only of characters at or below the space code point, which covers
     * spaces and ASCII control characters.
     */
    fun isBlank(text: String?): Boolean {
        return text == null || text.toString().trim { it <= ' ' }.isEmpty()
    }
}
