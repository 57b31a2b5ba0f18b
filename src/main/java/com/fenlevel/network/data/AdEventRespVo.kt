/*
 * Deserializes an ad event response carrying the next ad type.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A missing key leaves nextAdsType at 0.
 */
@Serializable
data class AdEventRespVo(
    @JsonNames("nextAdsType", "NextAdsType")
    val nextAdsType: Int = 0
)
