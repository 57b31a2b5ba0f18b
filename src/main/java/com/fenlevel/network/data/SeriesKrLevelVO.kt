/*
 * Holds icon strings and review-number text, both defaulting to empty when missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SeriesKrLevelVO(
    val iconList: List<String> = emptyList(),
    val reviewNumber: String = "",
)
