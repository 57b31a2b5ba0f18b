/*
 * Decodes video list detail JSON, accepting each key in lowercase or capitalised form; missing
 * keys fall back to empty or zero defaults.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class VideoListDetailVo(
    @JsonNames("series", "Series")
    val series: List<Series> = emptyList(),
    @JsonNames("skipSeries", "SkipSeries")
    val skipSeries: Int = 0,
    @JsonNames("desc", "Desc")
    val desc: String = "",
)
