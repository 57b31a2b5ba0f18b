/*
 * Holds one decoded back-step payload, where each field accepts either a camelCase or PascalCase
 * JSON key and missing keys fall back to an empty string, zero or an empty list.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is required because JsonNames is experimental, and its alternative keys only apply
 * while the Json instance keeps useAlternativeNames enabled.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class BackStepNormalItems(
    @JsonNames("activityLink", "ActivityLink") val activityLink: String = "", // 活动链接
    @JsonNames("title", "Title") val title: String = "", // 标题
    @JsonNames("paySource", "PaySource") val paySource: String = "", // 付费来源
    @JsonNames("strategyId", "StrategyId") val strategyId: String = "",
    @JsonNames("positionId", "PositionId") val positionId: String = "",
    @JsonNames("endTime", "EndTime") val endTime: String = "", // 结束时间
    @JsonNames("expireTime", "ExpireTime") val expireTime: Long = 0, // 过期时间
    @JsonNames("seriesId", "SeriesId") val seriesId: String = "", // 所属系列ID
    @JsonNames("groupId", "GroupId") val groupId: String = "", // 所属分组ID
    @JsonNames("exposeType", "ExposeType") val exposeType: Long = 0,
    @JsonNames("normalItems", "NormalItems") val normalItems: List<BatchNormalItem> = listOf(),
)
