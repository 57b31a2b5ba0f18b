/*
 * Decodes a strategy ID and its AdConfigVO list, accepting camel-case or capitalized JSON keys;
 * absent keys default to empty.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class InterScreenAds(
    @JsonNames("strategyId", "StrategyId")
    val strategyId: String = "",
    @JsonNames("adConfigs", "AdConfigs")
    val adConfigs: List<AdConfigVO> = emptyList()
)
