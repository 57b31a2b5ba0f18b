/*
 * Describes one resource slot on the play page, decoded from JSON with kotlinx.serialization.
 * Every property has a default, so a key missing from the payload yields an empty string, zero,
 * false, null or an empty list instead of a decoding error. The nested ActivityResource,
 * PayInfoList and WelfareItem types must themselves be serializable, and they decode through their
 * own serializers.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class PlayPageResourceBitVo(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @JsonNames("itemType", "ItemType")
    val itemType: Int = 0,
    @JsonNames("title", "Title")
    val title: String = "",
    @JsonNames("rechargeTitle", "RechargeTitle")
    val rechargeTitle: String = "",
    @JsonNames("subtitle", "Subtitle")
    val subtitle: String = "",
    @JsonNames("discountHintText", "DiscountHintText")
    val discountHintText: String = "",
    @JsonNames("discountText", "DiscountText")
    val discountText: String = "",
    @JsonNames("unlockRuleText", "UnlockRuleText")
    val unlockRuleText: String = "",
    @JsonNames("buttonText", "ButtonText")
    val buttonText: String = "",
    @JsonNames("rechargeButtonText", "RechargeButtonText")
    val rechargeButtonText: String = "",
    @JsonNames("isEnough", "IsEnough")
    val isEnough: Boolean = false,
    @JsonNames("paySource", "PaySource")
    val paySource: String = "",
    @JsonNames("strategyId", "StrategyId")
    val strategyId: String = "",
    @JsonNames("sfStrategyId", "SfStrategyId")
    val sfStrategyId: String = "",
    @JsonNames("positionId", "PositionId")
    val positionId: String = "",
    @JsonNames("actionType", "ActionType")
    val actionType: Int = 0,
    @JsonNames("activityId", "ActivityId")
    val activityId: String = "",
    @JsonNames("activityType", "ActivityType")
    val activityType: Int = 0,
    @JsonNames("startTime", "StartTime")
    val startTime: String = "",
    @JsonNames("endTime", "EndTime")
    val endTime: String = "",
    @JsonNames("expireTime", "ExpireTime")
    val expireTime: Long = 0L,
    @JsonNames("seriesId", "SeriesId")
    val seriesId: String = "",
    @JsonNames("groupId", "GroupId")
    val groupId: String = "",
    @JsonNames("exposeType", "ExposeType")
    val exposeType: Int = 0,
    @JsonNames("balancePrompt", "BalancePrompt")
    val balancePrompt: String = "",
    @JsonNames("coinsBalance", "CoinsBalance")
    val coinsBalance: Int = 0,
    @JsonNames("bonusBalance", "BonusBalance")
    val bonusBalance: Int = 0,
    @JsonNames("startEpisNum", "StartEpisNum")
    val startEpisNum: Int = 0,
    @JsonNames("endEpisNum", "EndEpisNum")
    val endEpisNum: Int = 0,
    @JsonNames("consumerCoinBonus", "ConsumerCoinBonus")
    val consumerCoinBonus: Int = 0,
    @JsonNames("preCacheKey", "PreCacheKey")
    val preCacheKey: String = "",
    @JsonNames("activityResource", "ActivityResource")
    val activityResource: ActivityResource? = null,
    @JsonNames("payInfoList", "PayInfoList")
    val payInfoList: List<PayInfoList> = emptyList(),
    @JsonNames("welfareItem", "WelfareItem")
    val welfareItem: WelfareItem? = null
)
