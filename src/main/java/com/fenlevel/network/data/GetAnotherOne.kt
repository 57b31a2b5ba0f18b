package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * @param anotherOneRewardAds 再来一个广告对象
 * @param btnText 按钮文字
 * @param currentProgressStr 当前进度文字
 * @param currentProgress 当前进度
 */
@Serializable
data class GetAnotherOne(
    @JsonNames("anotherOneRewardAds")
    val anotherOneRewardAds:DefaultAdConfig? = null,
    @JsonNames("btnText")
    val btnText: String? = null,
    @JsonNames("currentProgressStr")
    val currentProgressStr: String? = null,
    @JsonNames("currentProgress")
    val currentProgress: Float? = null,
)
