/*
 * Serializable record of avatar, nickname and slideshow strings, each defaulting to empty when
 * missing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class ClaimedUserVo(
    val avatar: String = "",
    val nickname: String = "",
    val slideshow: String = "",
)
