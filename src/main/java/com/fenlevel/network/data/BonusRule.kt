package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 观看奖励规则 model
 */
@Serializable
data class BonusRule(
    // 领取状态
    @JsonNames("claimStatus")
    val claimStatus: Int = 0,
    // 观看次数
    @JsonNames("watchedCount")
    val watchedCount: Int,
    @JsonNames("watchedGetBonus")
    val watchedGetBonus: Int = 0,
    @JsonNames("watchedGetMoney")
    val watchedGetMoney: Float = 0F,
)
