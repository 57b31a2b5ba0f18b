/*
 * Bundles display text, two type codes, amount strings and an optional ad config into one
 * serializable value.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with any key missing; newUserRewardAds
 * then stays null.
 */
@Serializable
data class NewUserPopupVO(
    val title: String = "",
    val subTitle: String = "",
    val welfare: String = "",
    val btnText: String = "",
    val subType:Int= 0,
    val mainType:Int = 0,
    val moneyStr:String = "",
    val coinStr:String = "",
    val newUserRewardAds:DefaultAdConfig? = null
)
