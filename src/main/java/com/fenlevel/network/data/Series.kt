/*
 * Holds one series entry decoded from JSON, accepting camelCase or capitalised keys and using
 * empty, zero or null defaults for absent ones.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding writes the declared property names; the alternative names apply only to decoding, so
 * ActivityId and activityId fill the same field.
 */
@Serializable
data class Series(
    @JsonNames("activityId","ActivityId")
    val activityId : String = "" ,  // 活动ID
    @JsonNames("strategyId","StrategyId")
    val strategyId: String = "", // 跳转战略配置ID
    @JsonNames("activityLink","ActivityLink")
    val activityLink: String = "", // 跳转H5地址
    @JsonNames("resourceType","ResourceType")
    val resourceType: Int = 0 ,
    @JsonNames("groupId","GroupId")
    val groupId: String = "",  // 分组
    @JsonNames("seriesVO","SeriesVO")
    val seriesVO: SeriesVO? = null,
    @JsonNames("episVO","EpisVO")
    val episVO: EpisVO? = null,
    @JsonNames("adsConfigVO","AdsConfigVO")
    val adsConfigVO: AdsConfigVO? = null
)
