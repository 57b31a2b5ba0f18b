/*
 * Carries five plain values through kotlinx.serialization JSON encoding and decoding.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so a missing JSON key decodes to empty text or zero.
 */
@Serializable
data class ExtraTaskBrowserDto(
    @JsonNames("href")
    val href: String = "",
    @JsonNames("taskSecond")
    val taskSecond: Int = 0,
    @JsonNames("relationId")
    val relationId: String = "",
    @JsonNames("strategyId")
    val strategyId: String = "",
    @JsonNames("positionId")
    val positionId: Int = 0
) {
}
