package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/** 下一集插屏广告配置 */
@Serializable
data class NextInterScreenAdsConfigVO(
    @JsonNames("startEpis", "StartEpis") val startEpis: Int = 0,

    @JsonNames("adEpisCount", "AdEpisCount") val adEpisCount: Int = 0,

    @JsonNames("forcePayEpis", "ForcePayEpis") val forcePayEpis: Boolean = false,

    @JsonNames("forcePayFrom", "ForcePayFrom") val forcePayFrom: Int = 0,

    @JsonNames("adConfigs", "AdConfigs") val adConfigs: List<AdConfigVO> = emptyList(),

    @JsonNames("openAdConfigs", "OpenAdConfigs") val openAdConfigs: List<AdConfigVO> = emptyList(),

    @JsonNames("adsStrategyId", "AdsStrategyId") val adsStrategyId: String = "",
)
