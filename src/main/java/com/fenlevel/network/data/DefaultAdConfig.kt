/*
 * Holds a strategy ID and its list of ad configs, decoded from JSON, with empty defaults when
 * either key is missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DefaultAdConfig(

    // 策略 ID
    @JsonNames("strategyId")
    val strategyId: String = "",
    // 广告配置
    @JsonNames("adConfigs")
    val adConfigs: List<AdConfigVO> = emptyList(),
)
