package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 返回数据节点
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ResultItemData(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @JsonNames("itemType", "ItemType")
    val itemType: Long = 0L,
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
    val actionType: Long = 0L,
    @JsonNames("activityId", "ActivityId")
    val activityId: String = "",
    @JsonNames("activityType", "ActivityType")
    val activityType: Long = 0L,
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
    val exposeType: Long = 0L,
    @JsonNames("balancePrompt", "BalancePrompt")
    val balancePrompt: String = "",
    @JsonNames("coinsBalance", "CoinsBalance")
    val coinsBalance: Long = 0L,
    @JsonNames("bonusBalance", "BonusBalance")
    val bonusBalance: Long = 0L,
    @JsonNames("startEpisNum", "StartEpisNum")
    val startEpisNum: Long = 0L,
    @JsonNames("endEpisNum", "EndEpisNum")
    val endEpisNum: Long = 0L,
    @JsonNames("consumerCoinBonus", "ConsumerCoinBonus")
    val consumerCoinBonus: Long = 0L,
    @JsonNames("preCacheKey", "PreCacheKey")
    val preCacheKey: String = "",

    @JsonNames("activityResource", "ActivityResource")
    val activityResource: ActivityResource? = null
)
