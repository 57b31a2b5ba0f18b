package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * @desc：广告配置
 */

@Serializable
data class AdsConfigVO(
    /*全屏广告*/
    @JsonNames("fullScreenAdsConfigVO", "FullScreenAdsConfigVO")
    val fullScreenAdsConfigVO: FullScreenAdsConfigVO ?= null,
    //NextInterScreen广告
    @JsonNames("nextInterScreenAdsConfigVO", "NextInterScreenAdsConfigVO")
    val nextInterScreenAdsConfigVO: NextInterScreenAdsConfigVO ?= null
)
