/*
 * Deserializable model of an item's ad-unlock state: free-unlock flags, count display strings, ad
 * configurations, strategy id, tag and a countdown.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each field accepts its camelCase or capitalized JSON key, while countDown matches only
 * "countDown"; every field has a default, so missing keys decode to empty strings, false, an empty
 * list or zero.
 */
@Serializable
data class AdsUnLockItem(
    @JsonNames("activityLink", "ActivityLink")
    val activityLink: String = "",
    @JsonNames("showFreeUnlock", "ShowFreeUnlock")
    val showFreeUnlock: Boolean = false,
    @JsonNames("canFreeUnlock","CanFreeUnlock")
    val canFreeUnlock: Boolean = false,
    @JsonNames("watchCountDesc","WatchCountDesc")
    val watchCountDesc: String = "",
    @JsonNames("unlockCountDesc", "UnlockCountDesc")
    val unlockCountDesc: String = "",
    @JsonNames("adConfigs", "AdConfigs")
    val adConfigs: List<AdConfigVO> = listOf<AdConfigVO>(),//广告配置列表
    @JsonNames("adsStrategyId", "AdsStrategyId")
    val adsStrategyId: String = "",
    @JsonNames("tagName", "TagName")
    val tagName:String="",
    val countDown: Int = 0
)
