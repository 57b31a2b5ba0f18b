/*
 * Holds one task record decoded from JSON with kotlinx.serialization, carrying its counts, bonus,
 * expiry, texts, ad settings and a nested unlock response as immutable properties.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class AddtionTaskVO(

    @JsonNames("taskId", "TaskId") val taskId: Int = 0,
    @JsonNames("strategyId", "StrategyId") val strategyId: String = "",

    @JsonNames("addtionLimitCount", "AddtionLimitCount") val addtionLimitCount: Int = 0,
    @JsonNames("addtionMaxCount", "AddtionMaxCount") val addtionMaxCount: Int = 0,
    @JsonNames("bonus", "Bonus") val bonus: Int = 0,
    @JsonNames("expiredMinutes", "ExpiredMinutes") val expiredMinutes: Int = 0,
    @JsonNames("description", "Description") val description: String = "",
    @JsonNames("subDescription", "SubDescription") val subDescription: String = "",
    @JsonNames("detail", "Detail") val detail: String = "",
    @JsonNames("watchTaskType", "WatchTaskType") val watchTaskType: Int = 0,
    @JsonNames("adConfig", "AdConfig") val adConfig: AdConfigVO? = null,
    //处理平台任务的字段
    @JsonNames("platformAdConfig", "PlatformAdConfig") val platformAdConfig: List<AdConfigVO> = emptyList(),
    @JsonNames("href", "Href") val href: String = "",
    @JsonNames("taskSecond", "TaskSecond") val taskSecond: Int = 0,

    @JsonNames("relationId", "RelationId") val relationId: String = "",
    @JsonNames("detailId", "DetailId") val detailId: Long = 0L,
    @JsonNames("positionId", "PositionId") val positionId: Int = 0,
    @JsonNames("watchUnlockRespVO", "WatchUnlockRespVO") val watchUnlockRespVO: WatchUnlockRespVO? = null,
    @JsonNames("bonusStr") val bonusStr: String = "",
    val bonusNumDescription: String = "",

    )
