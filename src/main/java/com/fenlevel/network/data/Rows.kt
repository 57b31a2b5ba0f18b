/*
 * Holds one series entry decoded from JSON, where every field has a default so an entry missing a
 * key still decodes.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class Rows(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @JsonNames("seriesId", "SeriesId")
    val seriesId: Long = 0,
    @JsonNames("coverUrl", "CoverUrl")
    val coverUrl: String = "",
    @JsonNames("seriesName", "SeriesName")
    val seriesName: String = "",
    @JsonNames("watchNum", "WatchNum")
    val watchNum: Int = 0,
    @JsonNames("lastEpis", "LastEpis")
    val lastEpis: Int = 0,
    @JsonNames("publishStatus", "PublishStatus")
    val publishStatus: Int = 0,
    @JsonNames("isFollow", "IsFollow")
    val isFollow: Boolean = false
)
