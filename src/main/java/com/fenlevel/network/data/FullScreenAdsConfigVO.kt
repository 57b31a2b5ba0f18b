/*
 * Holds one full-screen ad configuration decoded with kotlinx.serialization; every property has a
 * default, so a key missing from the input yields zero, false or an empty string rather than an
 * error.
 */
package com.fenlevel.network.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding always writes the lower-camel-case SerialName, while JsonNames lets decoding also
 * accept the capitalised key, e.g. "AdsId" fills adsId.
 */
@Serializable
data class FullScreenAdsConfigVO(
    @SerialName("adsStrategyId")@JsonNames("adsStrategyId", "AdsStrategyId")
    val adsStrategyId: Long        = 0L,
    @SerialName("adsId")
    @JsonNames("adsId", "AdsId")
    val adsId:          String     = "",
    @SerialName("startEpis")
    @JsonNames("startEpis", "StartEpis")
    val startEpis:      Int     = 0,
    @SerialName("adEpisCount")
    @JsonNames("adEpisCount", "AdEpisCount")
    val adEpisCount:        Int     = 0,
    @SerialName("isPark")
    @JsonNames("isPark", "IsPark")
    val isPark:    Boolean    = false,
    @SerialName("parkTimes")
    @JsonNames("parkTimes", "ParkTimes")
    val parkTimes:  Int  = 0,
    @SerialName("adsParkCount") @JsonNames("adsParkCount", "AdsParkCount")
    val adsParkCount:      Int         = 0,
    @SerialName("adPosition") @JsonNames("adPosition", "AdPosition")
    val adPosition:     Int         = 0

)
