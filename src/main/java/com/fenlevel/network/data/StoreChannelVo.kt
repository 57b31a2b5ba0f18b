/*
 * Store channel payload; JsonNames accepts camelCase or PascalCase keys, and each field falls back
 * to its default when absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class StoreChannelVo(
    @JsonNames("skipSeries", "SkipSeries") val skipSeries: Int = 0, @JsonNames("channelId", "ChannelId") val channelId: Long = 0,
    @JsonNames("seriesList", "SeriesList") val seriesList: List<SeriesList> = emptyList()
)
