/*
 * Holds the pay-page configuration decoded with kotlinx.serialization: coin and bonus balances,
 * activity and strategy identifiers, start and end times as strings, and the lists of pay entries.
 * Each property has a default, so JSON without that key decodes to an empty string, zero or an
 * empty list instead of failing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class PayPageConfigVo(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @JsonNames("activityId", "ActivityId")
    val activityId: String = "",
    @JsonNames("balancePrompt", "BalancePrompt")
    val balancePrompt: String = "",
    @JsonNames("bonusBalance", "BonusBalance")
    val bonusBalance: Long = 0,
    @JsonNames("bpddStrategyId", "BpddStrategyId")
    val bpddStrategyId: String = "",
    @JsonNames("coinsBalance", "CoinsBalance")
    val coinsBalance: Long = 0,
    @JsonNames("endTime", "EndTime")
    val endTime: String = "",
    @JsonNames("episValue", "EpisValue")
    val episValue: String = "",
    @JsonNames("groupId", "GroupId")
    val groupId: String = "",
    @JsonNames("payInfoList", "PayInfoList")
    val payInfoList: List<PayInfoList> = listOf(),
    @JsonNames("payItems", "PayItems")
    val payItems: ArrayList<PagePayItem> = arrayListOf(),
    @JsonNames("paySource", "PaySource")
    val paySource: String = "",
    @JsonNames("sfStrategyId", "SfStrategyId")
    val sfStrategyId: String = "",
    @JsonNames("startTime", "StartTime")
    val startTime: String = "",
    @JsonNames("strategyId", "StrategyId")
    val strategyId: String = ""
) {
    companion object {
        /**
         * Every property is at its default here: empty strings, zero balances and empty lists.
         */
        val EMPTY = PayPageConfigVo()
    }
}
