/*
 * Carries ad configurations, a strategy id and a loading time decoded from JSON, with lowercase or
 * capitalized keys; absent keys fall back to empty or zero defaults.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class QuitInterScreenAdsConfigVO(
    @JsonNames("adConfigs", "AdConfigs")
    val adConfigs: List<AdConfigVO> = listOf(),
    @JsonNames("adsStrategyId", "AdsStrategyId")
    val adsStrategyId: String = "",
    @JsonNames("quitPlayerAdLoadingTime")
    val quitPlayerAdLoadingTime: Int = 0
)
