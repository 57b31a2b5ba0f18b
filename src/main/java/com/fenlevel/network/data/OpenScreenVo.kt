/*
 * Holds one open-screen activity record decoded with kotlinx.serialization. Each property accepts
 * either a camelCase or a PascalCase JSON key through @JsonNames, provided the Json instance keeps
 * alternative names enabled.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so a missing key decodes to "", 0 or null rather than failing.
 * Because adLoadingTime is nullable, callers can tell an absent value from 0. The two
 * OpenScreenAds properties match only their camelCase key.
 */
@Serializable
data class OpenScreenVo(
    @JsonNames("activityLink","ActivityLink")
    val activityLink: String = "",
    @JsonNames("paySource","PaySource")
    val paySource: String = "",
    @JsonNames("strategyId","StrategyId")
    val strategyId: String = "",
    @JsonNames("positionId","PositionId")
    val positionId: String = "",
    @JsonNames("actionType","ActionType")
    val actionType: Int = 0,
    @JsonNames("activityId","ActivityId")
    val activityId: String = "",
    @JsonNames("activityType","ActivityType")
    val activityType: Int = 0,
    @JsonNames("startTime","StartTime")
    val startTime: String = "",
    @JsonNames("endTime","EndTime")
    val endTime: String = "",
    @JsonNames("expireTime","ExpireTime")
    val expireTime: Long = 0,
    @JsonNames("seriesId","SeriesId")
    val seriesId: String = "",
    @JsonNames("groupId","GroupId")
    val groupId: String = "",
    @JsonNames("openScreenAds")
    val openScreenAds: OpenScreenAds? = null,
    @JsonNames("adLoadingTime","AdLoadingTime")
    val adLoadingTime: Int? = null,
    @JsonNames("exposeType","ExposeType")
    val exposeType: Int = 0,
    @JsonNames("activityResource","ActivityResource")
    val activityResource: ActivityResource? = null,
    @JsonNames("openScreenErrorAds")
    val openScreenErrorAds: OpenScreenAds? = null,
)
