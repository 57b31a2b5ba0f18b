/*
 * Holds one page of a series' episode list as decoded by kotlinx.serialization. Each property
 * reads either a lowerCamel or an UpperCamel JSON key and falls back to its default when the key
 * is absent, so a response missing fields still decodes.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * maxWatchIndex has no alternative names, so only its exact key is read. rewardProcessResult
 * accepts only the lowerCamel key and stays mutable after decoding.
 */
@Serializable
data class SeriesListData(
    @JsonNames("total", "Total") val total: Int = 0,
    @JsonNames("pageSize", "PageSize") val pageSize: Int = 0,
    @JsonNames("pageNo", "PageNo") val pageNo: Int = 0,
    @JsonNames("isVip", "IsVip") val isVip: Boolean = false,
    @JsonNames("level", "Level") val level: Int = 0,
    @JsonNames("items", "Items") val items: ArrayList<EpisItem> = arrayListOf(),
    @JsonNames("maxLockIndex", "MaxLockIndex") val maxLockIndex: Int = 0,
    @JsonNames("maxFreeCardIndex", "MaxFreeCardIndex") val maxFreeCardIndex: Long = 0L,
    @JsonNames("coverUrl", "CoverUrl") val coverUrl: String = "",
    @JsonNames("description", "Description") val description: String = "",
    @JsonNames("earlyOnDemandId", "EarlyOnDemandId") val earlyOnDemandId: String = "",
    @JsonNames("freeInfoVo", "FreeInfoVo") val freeInfoVo: FreeInfoVo? = null,
    @JsonNames("adsConfigVO", "AdsConfigVO") val adsConfigVO: AdsConfigVO? = null,
    @JsonNames("rewardProcessResult") var rewardProcessResult: RewardProcessResult? = null,
    @JsonNames("seriesKrLevelVO", "SeriesKrLevelVO") val seriesKrLevelVO: SeriesKrLevelVO? = null,
    val maxWatchIndex: Int = -1,
) {
    companion object {
        const val TYPE_SERIES_LEVEL_NORMAL = 1

        const val TYPE_SERIES_LEVEL_VIP = 2

        const val TYPE_SERIES_LEVEL_LIMIT_CARD = 3

        /**
         * Equals the default of maxWatchIndex, so a response without that key reads as this closed
         * state.
         */
        const val MAX_WATCH_CONTROL_CLOSE: Int = -1
    }
}
