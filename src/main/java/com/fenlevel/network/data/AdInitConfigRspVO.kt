package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 广告初始化配置
 */
@Serializable
data class AdInitConfigRspVO(
    @JsonNames("defaultAdsPlatform", "DefaultAdsPlatform")
    val defaultAdsPlatform: Int = 0,
    @JsonNames("openAdsList")
    val openAdsList: List<AdConfigVO> = emptyList(),
    @JsonNames("openErrorAdsList")

    val openErrorAdsList: List<AdConfigVO> = emptyList(),
)
