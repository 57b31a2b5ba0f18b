/*
 * Holds purchase-offer data decoded from JSON with kotlinx.serialization: links and ids, one or
 * many subscription items, payment options, strategy ids and coin and bonus balances. Every
 * property has a default, so keys missing from the payload decode to empty strings, zero, null or
 * empty lists instead of failing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class GoodsInfo(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String ="",
    @JsonNames("activityId", "ActivityId")
    val activityId: String = "",
    @JsonNames("nickName", "NickName")
    val nickName: String ="",
    @JsonNames("productid", "Productid")
    val productid: String ="",
    @JsonNames("vipItem", "VipItem")
    val vipItem: SubscriptItem?=null,
    @JsonNames("vipItems", "VipItems")
    val vipItems: List<SubscriptItem> = listOf(),
    @JsonNames("payInfoList", "PayInfoList")
    val payInfoList: List<PayInfoList> = listOf(),
    @JsonNames("paySource", "PaySource")
    val paySource: String = "",
    @JsonNames("strategyId", "StrategyId")
    val strategyId: String = "",
    @JsonNames("sfStrategyId", "SfStrategyId")
    val sfStrategyId: String = "",
    @JsonNames("balancePrompt", "BalancePrompt")
    val balancePrompt: String = "",
    @JsonNames("coinsBalance", "CoinsBalance")
    val coinsBalance: Int = 0,
    @JsonNames("bonusBalance", "BonusBalance")
    val bonusBalance: Int = 0,
    @JsonNames("groupId", "GroupId")
    val groupId: String = "",
    @JsonNames("episValue", "EpisValue")
    val episValue: String = ""
)
