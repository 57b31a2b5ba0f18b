/*
 * Holds a payment and recharge configuration decoded from JSON with kotlinx.serialization,
 * carrying a time window, id strings, recharge and subscription item lists, and pay info entries.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each key is read in camelCase or PascalCase through JsonNames. Every property has a default, so
 * a missing key becomes an empty string or empty list and does not fail decoding.
 */
@Serializable
data class PayChargeConfigVo(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @JsonNames("endTime", "EndTime")
    val endTime: String = "",
    @JsonNames("activityId", "ActivityId")
    val activityId: String = "",
    @JsonNames("groupId", "GroupId")
    val groupId: String = "",
    @JsonNames("items", "Items")
    val items: List<RechargeItem> = emptyList(),
    @JsonNames("payInfoList", "PayInfoList")
    val payInfoList: List<PayInfoList> = emptyList(),
    @JsonNames("paySource", "PaySource")
    val paySource: String = "",
    @JsonNames("sfStrategyId", "SfStrategyId")
    val sfStrategyId: String = "",
    @JsonNames("startTime", "StartTime")
    val startTime: String = "",
    @JsonNames("strategyId", "StrategyId")
    val strategyId: String = "",
    @JsonNames("vipItems", "VipItems")
    val vipItems: List<SubscriptItem> = emptyList()
)
