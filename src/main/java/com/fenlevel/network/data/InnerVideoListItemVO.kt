/*
 * Holds a list entry's cover URL, series id and series name decoded from JSON, defaulting absent
 * keys to empty or zero.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames lets decoding accept either the camelCase or the PascalCase spelling of each key.
 */
@Serializable
data class InnerVideoListItemVO(
    @JsonNames("coverUrl", "CoverUrl")
    val coverUrl: String = "",
    @JsonNames("seriesId", "SeriesId")
    val seriesId: Int = 0,
    @JsonNames("seriesName", "SeriesName")
    val seriesName: String = ""
)
