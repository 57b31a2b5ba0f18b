/*
 * Holds the online-earn payload as a serializable data class whose fields all have defaults, so
 * absent JSON keys decode to false, empty text or null.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is required because JsonNames is experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class OnlineEarnVO(
    @JsonNames("onlineEarnStatus")
    val onlineEarnStatus: Boolean = false,
    @JsonNames("onlineEarnBalance")
    val onlineEarnBalance: String = "",
    @JsonNames("onlineEarnTabText")
    val onlineEarnTabText: String = "",
    @JsonNames("onlineEarnAds")
    val onlineEarnAds: DefaultAdConfig? = null,
    @JsonNames("totalReward")
    val totalReward: String = "",
    @JsonNames("onlineEarnSeriesVO")
    val onlineEarnSeriesVO: OnlineEarnSeriesVO? = null
){
    /**
     * Returns the status flag unchanged, so it is false when the key was missing.
     */
    fun isOnlineEarnOpened() = onlineEarnStatus
}
