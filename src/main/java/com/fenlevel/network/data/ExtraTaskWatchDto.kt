/*
 * Serializable payload holding ad configurations plus task and strategy ids, each defaulting to
 * empty when the JSON omits it.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class ExtraTaskWatchDto(
    @JsonNames("platformAdConfig","PlatformAdConfig")
    val platformAdConfig: List<AdConfigVO> = listOf(),
    @JsonNames("taskId","TaskId")
    val taskId: String = "",
    @JsonNames("strategyId")
    val strategyId: String = ""
)
