/*
 * The open-screen (splash) ad configuration: its ad slots, the ad kind, and the limits that decide
 * when a splash ad may show again (per day, minimum interval and time in background, in seconds).
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as 0, "" or an empty list; a limit of 0 means no limit.
 */
@Serializable
data class OpenScreenAds(
    val adConfigs: List<AdConfigVO> = emptyList(),
    val openScreenType: Int = 0,
    val strategyId: String = "",
    val dayShowLimit: Int = 0,
    val showInterval: Int = 0,
    val backendWaitTime: Int = 0,
)
