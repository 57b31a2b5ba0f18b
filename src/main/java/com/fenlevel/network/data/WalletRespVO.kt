/*
 * Holds a wallet response decoded with kotlinx.serialization, with coin and bonus amounts, their
 * string forms, and optional VIP, sign-in card, free-card, freeze and ad-removal details.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so a missing key decodes to zero, empty text, an empty list or null.
 * JsonNames accepts both lower-case and capitalized keys, except for singlePageAdRemoveBody.
 */
@Serializable
data class WalletRespVO(
    @JsonNames("bonus", "Bonus") val bonus: Int = 0,
    @JsonNames("coin", "Coin") val coin: Int = 0,
    @JsonNames("bonusStr", "BonusStr") val bonusStr: String = "",
    @JsonNames("coinStr", "CoinStr") val coinStr: String = "",
    @JsonNames("vipInfo", "VipInfo") val vipInfo: VipInfo? = null,

    @JsonNames("signInCards","SignInCards") val signInCards: List<SignInCardRespVO> = emptyList(),
    @JsonNames("limitFreeCardInfo","LimitFreeCardInfo") val limitFreeCardInfo: LimitFreeCardInfo? = null,
    @JsonNames("balanceFreezeInfo","BalanceFreezeInfo") var balanceFreezeInfo: BalanceFreezeInfo? = null,
    @JsonNames("singlePageAdRemoveBody") var singlePageAdRemoveBody: SinglePageAdRemoveBody? = null
)
