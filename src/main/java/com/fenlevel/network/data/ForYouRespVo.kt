/*
 * Describes a serializable response carrying a description, series list, skip and wait counts, and
 * an optional ads config, each defaulted when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames lets alternate key spellings, such as "Desc" or "desc", decode into the same property.
 */
@Serializable
data class ForYouRespVo(
    @JsonNames("skipSeries", "SkipSeries")val skipSeries: Int=0,
    @JsonNames("desc", "Desc")val desc: String = "",
    @JsonNames("series", "Series")val series: List<Series> = listOf(),
    @JsonNames("waitTime")val waitTime: Int = 0,
    @JsonNames("foryouAdsConfigVO", "foryouAdsConfigVo")var foryouAdsConfigVO: ForyouAdsConfigVO? = null
)
