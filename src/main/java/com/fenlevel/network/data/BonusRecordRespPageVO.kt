/*
 * Holds one page of bonus records: absent rows default to an empty list and absent total to 0, and
 * capitalized keys are also accepted.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class BonusRecordRespPageVO(
    @JsonNames("rows", "Rows") val rows: List<BonusRecordRespVO> = emptyList(),
    @JsonNames("total", "Total") val total: Int = 0,
)
