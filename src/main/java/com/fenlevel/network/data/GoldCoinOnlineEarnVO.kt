/*
 * Carries gold-coin earning data as a kotlinx.serialization type made of nested optional sections.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Absent JSON fields fall back to empty, null or zero defaults.
 */
@Serializable
data class GoldCoinOnlineEarnVO(
    val exchangeRule: String = "",
    val claimedUserList: List<ClaimedUserVo>  = emptyList(),
    val goldCoin: GoldCoinVo? = null,
    val signInInfo: SignInInfoVo? = null,
    val withdrawalModule: WithdrawalModuleVo? = null,
    val adsConfigVO: GoldAdsVo? = null,
    val taskModule: TaskModuleVo? = null,
    val withdrawInterval: Int = 0,
)
