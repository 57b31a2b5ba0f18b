/*
 * Carries a timed tab recommendation with an optional activity resource; every field has a
 * default, so partial JSON still decodes.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class TabRecommendDto(
    val expireTime: Long = 0,
    val startTime: String = "",
    val endTime: String = "",
    @JsonNames("activityResource", "ActivityResource")
    val activityResource: ActivityResource? = null
)
