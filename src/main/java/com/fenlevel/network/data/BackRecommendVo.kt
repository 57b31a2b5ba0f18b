/*
 * Holds one recommendation payload decoded from JSON with kotlinx.serialization: times,
 * identifiers and a title, plus optional nested recharge, subscription, activity, ad-unlock,
 * quit-interstitial ad and coin float items. Every property has a default, so a missing key
 * decodes to an empty string, zero, an empty list or null instead of failing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BackRecommendVo(
    @JsonNames("activityId", "ActivityId") val activityId: String = "",
    @JsonNames("endTime", "EndTime") val endTime: String = "",
    @JsonNames("expireTime", "ExpireTime") val expireTime: Long = 0,
    @JsonNames("exposeType", "ExposeType") val exposeType: Int = 0,
    @JsonNames("sfStrategyId", "SfStrategyId") val sfStrategyId: String = "",
    @JsonNames("groupId", "GroupId") val groupId: String = "",
    @JsonNames("paySource", "PaySource") val paySource: String = "",
    @JsonNames("positionId", "PositionId") val positionId: String = "",
    @JsonNames("seriesId", "SeriesId") val seriesId: Long = 0,
    @JsonNames("startTime", "StartTime") val startTime: String = "",
    @JsonNames("strategyId", "StrategyId") val strategyId: String = "",
    @JsonNames("title", "Title") val title: String = "",
    @JsonNames("payInfoList", "PayInfoList") val payInfoList: List<PayInfoList> = listOf(),
    @JsonNames("item", "Item") val item: RechargeItem? = null,
    @JsonNames("vipItem", "VipItem") val vipItem: SubscriptItem? = null,
    @JsonNames("activityItem", "ActivityItem") val activityItem: ActivityItem? = null,
    @JsonNames("adsUnlockItem", "AdsUnlockItem") val adsUnlockItem: AdsUnLockItem? = null,
    @JsonNames("quitInterScreenAdsConfigVO", "QuitInterScreenAdsConfigVO") val quitInterScreenAdsConfigVO: QuitInterScreenAdsConfigVO? = null,
    @JsonNames("floatDto") val floatDto: CoinFloatVo? = null
)
