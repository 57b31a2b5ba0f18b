/*
 * Holds one page of unlock rows plus a total; both key spellings decode, and missing fields
 * default to empty or zero.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SeriesUnlockRespPageVo(
    @JsonNames("rows", "Rows") val rows: List<SeriesUnlockRespVO> = listOf(),
    @JsonNames("total", "Total") val total: Int = 0
)
