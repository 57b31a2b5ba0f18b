/*
 * Holds the decoded reply to an episode unlock request as a kotlinx.serialization data class. Each
 * property accepts its JSON key in lower or upper camel case through JsonNames, and any absent key
 * falls back to its zero, empty, false or null default. Only createDateStr is a var, so it alone
 * can be reassigned after decoding.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 剧集解锁响应数据
 */
@Serializable
data class SeriesUnlockRespVO(
    @JsonNames("seriesId", "SeriesId") val seriesId: Long = 0,
    @JsonNames("episId", "EpisId") val episId: Long = 0,
    @JsonNames("seriesName", "SeriesName") val seriesName: String = "",
    @JsonNames("coverUrl", "CoverUrl") val coverUrl: String = "",
    @JsonNames("episNum", "EpisNum") val episNum: Int = 0,
    @JsonNames("cost", "Cost") val cost: String = "",
    @JsonNames("createTime", "CreateTime") val createTime: String = "",
    @JsonNames("publishStatus", "PublishStatus") val publishStatus: Int = 0,
    @JsonNames("isFollow", "IsFollow") val isFollow: Boolean = false,
    @JsonNames("purchaseType", "PurchaseType") val purchaseType: Int = 0,
    @JsonNames("title", "Title") val title: String = "",
    @JsonNames("episIndex", "EpisIndex") val episIndex: Int = 0,
    @JsonNames("discountText", "DiscountText") val discountText: String = "",
    @JsonNames("activityLink", "ActivityLink") val activityLink: String = "",
    @JsonNames("createDateStr", "CreateDateStr") var createDateStr: String? = null
) {
    /**
     * Named values for purchaseType. A missing purchaseType key decodes to 0, which matches
     * neither constant.
     */
    companion object {
        const val PURCHASE_TYPE_PREVIEW = 1
        const val PURCHASE_TYPE_PACK = 2
    }
}
