/*
 * Holds one activity entry decoded from JSON with kotlinx.serialization. Every property has a
 * default, so a missing key decodes to an empty string or zero. Decoding accepts each key in
 * camelCase or with a leading capital, through JsonNames alternatives that Json reads while
 * useAlternativeNames is on, which is its default.
 */
package com.fenlevel.network.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding always writes the camelCase SerialName, so decoding "ImgSrc" and re-encoding gives
 * "imgSrc". With encodeDefaults off, which is the Json default, properties still at "" or 0 are
 * left out of the output.
 */
@Serializable
data class ActivityItem(
    @SerialName("imgSrc") @JsonNames("imgSrc", "ImgSrc") val imgSrc: String = "",
    @SerialName("href") @JsonNames("href", "Href") val href: String = "",
    @SerialName("popType") @JsonNames("popType", "PopType") val popType: Int = 0,
    @SerialName("shrinkMaterial") @JsonNames("shrinkMaterial", "ShrinkMaterial") val shrinkMaterial: String = "",
    @SerialName("isShrink") @JsonNames("isShrink", "IsShrink") val isShrink: Int = 0,
    @SerialName("duration") @JsonNames("duration", "Duration") val duration: Int = 0,
    @SerialName("sort") @JsonNames("sort", "Sort") val sort: Int = 0,
    @SerialName("actionType") @JsonNames("actionType", "ActionType") val actionType: Int = 0,
    @SerialName("activityType") @JsonNames("activityType", "ActivityType") val activityType: Int = 0,
    @SerialName("activityId") @JsonNames("activityId", "ActivityId") val activityId: String = "",
    @SerialName("strategyId") @JsonNames("strategyId", "StrategyId") val strategyId: String = "",
    @SerialName("positionId") @JsonNames("positionId", "PositionId") val positionId: String = "",
    @SerialName("groupId") @JsonNames("groupId", "GroupId") val groupId: String = "",
    @SerialName("exposeType") @JsonNames("exposeType", "ExposeType") val exposeType: Int = 0,
    @SerialName("activityLink") @JsonNames("activityLink", "ActivityLink") val activityLink: String = ""
)
