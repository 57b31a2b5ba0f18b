/*
 * Holds one online-earn series entry decoded from JSON, with progress and reward kept as unparsed
 * strings.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so any missing JSON key decodes without error.
 */
@Serializable
data class OnlineEarnSeriesVO(
    @JsonNames("currentProgress") val currentProgress: String = "",
    @JsonNames("maxProgress") val maxProgress: String = "",
    @JsonNames("lastProgress") val lastProgress: String = "",
    @JsonNames("reward") val reward: String = "",
    val unclaimed: Boolean = false,
    val taskId: String = ""
)
