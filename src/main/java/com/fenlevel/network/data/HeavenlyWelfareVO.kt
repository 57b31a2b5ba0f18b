package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**天降福利*/
@Serializable
data class HeavenlyWelfareVO(
    val type: Int = 0,
    val triggerInterval: Int = 0,
    val maxDailyTriggers: Int = 0,
    val avatar: String = "",
    val withdrawMoney: String = "",
    val onlineEarnAds: DefaultAdConfig? = null,
)
