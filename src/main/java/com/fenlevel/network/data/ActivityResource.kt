/*
 * Holds one decoded JSON payload that may carry subscription, recharge, activity and card entries
 * plus a list of payment info.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ActivityResource(
    @JsonNames("vipItem", "VipItem")
    val vipItem: SubscriptItem? = null,
    @JsonNames("item", "Item")
    val item: RechargeItem? = null,
    @JsonNames("activityItem", "ActivityItem")
    var activityItem: ActivityItem? = null,
    @JsonNames("cardItems", "CardItems")
    val cardItems: CardItems? = null,
    @JsonNames("payInfoList")
    val payInfoList: List<PayInfoList> = listOf()
)
