/*
 * Carries a withdrawal module's titles, button label, and lists of withdrawal ways and levels,
 * built for kotlinx.serialization decoding.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as empty strings or lists.
 */
@Serializable
data class WithdrawalModuleVo(
    val mainTitle: String = "",
    val conditionTitle: String = "",
    val withdrawButton: String = "",
    val withdrawalSelectTitle: String= "",
    val withdrawalWayList: List<WithdrawalWayVo> = emptyList(),
    val withdrawalLevelList: List<WithdrawalLevelVo> = emptyList(),
    val redemptionLevelList: List<WithdrawalLevelVo> = emptyList()
)
