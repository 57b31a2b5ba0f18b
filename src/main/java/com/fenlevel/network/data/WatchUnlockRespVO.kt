/*
 * Holds a server reply about unlocking content by watching ads, decoded from JSON with
 * kotlinx.serialization. Each property has a default, so a key missing from the reply decodes to
 * false, zero, an empty string, an empty list or null rather than failing. The JsonNames
 * annotations let a key match in camelCase or PascalCase.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Two fields take fewer spellings: halfScreenAdsUnlockExtraReward matches only its camelCase key,
 * and countDown, lacking JsonNames, matches only "countDown". A PascalCase key for either falls
 * back to the default.
 */
@Serializable
data class WatchUnlockRespVO(
    @JsonNames("isFreeUnlockBySeriesAdsStrategy", "IsFreeUnlockBySeriesAdsStrategy")
    val isFreeUnlockBySeriesAdsStrategy: Boolean = false,
    @JsonNames("showFreeUnlock", "ShowFreeUnlock")
    val showFreeUnlock: Boolean = false,
    @JsonNames("canFreeUnlock", "CanFreeUnlock")
    val canFreeUnlock: Boolean = false,
    @JsonNames("watchCount", "WatchCount")
    val watchCount: Int = 0,
    @JsonNames("watchCountDesc", "WatchCountDesc")
    val watchCountDesc: String = "",
    @JsonNames("unlockCount", "UnlockCount")
    val unlockCount: Int = 0,
    @JsonNames("unlockCountDesc", "UnlockCountDesc")
    val unlockCountDesc: String = "",
    @JsonNames("adConfigs", "AdConfigs")
    val adConfigs: List<AdConfigVO> = listOf(),
    @JsonNames("adsStrategyId", "AdsStrategyId")
    val adsStrategyId: String = "",
    @JsonNames("adsStrategyType", "AdsStrategyType")
    val adsStrategyType: Int = 0,
    @JsonNames("relationId", "RelationId")
    val relationId: String = "",
    @JsonNames("href", "Href")
    val href: String = "",
    @JsonNames("taskSecond", "TaskSecond")
    val taskSecond: Int = 0,
    @JsonNames("adsAppUnlockTitleText", "AdsAppUnlockTitleText")
    val adsAppUnlockTitleText: String = "",
    @JsonNames("adsAppUnlockContentText", "AdsAppUnlockContentText")
    val adsAppUnlockContentText: String = "",
    @JsonNames("adsAppUnlockButtonText", "AdsAppUnlockButtonText")
    val adsAppUnlockButtonText: String = "",
    @JsonNames("halfScreenAdsUnlockExtraReward")
    val halfScreenAdsUnlockExtraReward: HalfScreenAdsUnlockExtraReward? = null,
    @JsonNames("remindStatus", "RemindStatus")
    val remindStatus: Int = 0,
    val countDown: Int = 0,
)
