/*
 * Decodes a report response carrying a status code, a description and an optional
 * WatchUnlockRespVO.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Missing keys decode to 0, an empty string and null, and each field accepts either a lowercase or
 * a capitalized key.
 */
@Serializable
@Keep
data class BackRecommendAdsReportRespVo(
    @JsonNames("status", "Status")
    val status: Int = 0,
    @JsonNames("description", "Description")
    val description: String = "",
    @JsonNames("watchUnLockRespVO", "WatchUnLockRespVO")
    val watchUnLockRespVO: WatchUnlockRespVO? = null
)
