/*
 * Holds series search rows and their total count; JSON keys may be lowercase or capitalized.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SearchMainData (
    @JsonNames("rows","Rows")
    val rows: List<SeriesVO> = listOf(),
    @JsonNames("total","Total")
    val total: Int = 0
)
