/*
 * Kotlinx-serializable model of watch counts, limits and bonus rules.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only maxWatchCount lacks a default, so decoding JSON without it fails.
 */
@Serializable
data class WatchCountDetail(
    @JsonNames("bonusRules")
    val bonusRules: List<BonusRule>? = null,
    @JsonNames("watchBonus")
    val watchBonus: Int? = 0,
    @JsonNames("maxWatchCount")
    val maxWatchCount: Int,
    @JsonNames("watchedCount")
    val watchedCount: Int = 0
)
