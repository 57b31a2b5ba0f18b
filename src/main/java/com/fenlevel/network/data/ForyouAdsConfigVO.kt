/*
 * Holds an ad configuration decoded from JSON with kotlinx.serialization, and keeps the strategy
 * id, series counters, a stop flag and an optional list of ad entries.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so a missing key decodes to zero or null, and the key "AdsStrategyId"
 * is also accepted for adsStrategyId.
 */
@Serializable
data class ForyouAdsConfigVO(
    @JsonNames("adsStrategyId", "AdsStrategyId")
    val adsStrategyId: Long = 0,
    @JsonNames("startSeries")
    val startSeries: Int = 0,
    @JsonNames("adSeriesCount")
    val adSeriesCount: Int = 0,
    @JsonNames("forceStop")
    val forceStop: Int = 0,
    @JsonNames("adConfigs")
    val adConfigs: List<AdConfigVO>? = null
)
