/*
 * One ad slot of a server ad configuration: the network (adsPlatform), the format (adsType), the
 * unit id, its place in the waterfall and whether its revenue is reported.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as 0, "" or false.
 */
@Serializable
data class AdConfigVO(
    val adsPlatform: Int = 0,
    val adsType: Int = 0,
    val adid: String = "",
    val position: Int = 0,
    val isUploadRevenue: Boolean = false,
    val scene: String = "",
)
