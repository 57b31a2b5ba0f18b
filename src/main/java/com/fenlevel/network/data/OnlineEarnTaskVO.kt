/*
 * Describes one earn-task entry decoded from JSON by kotlinx.serialization; every property is
 * nullable and defaults to null, so keys missing from the payload decode as null instead of
 * failing.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class OnlineEarnTaskVO(
    @JsonNames("taskInfoId")
    val taskInfoId: Long? = null,
    @JsonNames("title")
    val title: String? = null,
    @JsonNames("subTitle")
    val subTitle: String? = null,
    @JsonNames("button")
    val button: String? = null,
    @JsonNames("type")
    val type: Int? = null,
    @JsonNames("action")
    val action: String? = null,
    @JsonNames("reward")
    val reward: String? = null,
    @JsonNames("rewardType")
    val rewardType: Int? = null,
    @JsonNames("status")
    val status: Int? = null,
    @JsonNames("currentProgress")
    val currentProgress: String? = null,
    @JsonNames("maxProgress")
    val maxProgress: String? = null,
    @JsonNames("lastProgress")
    val lastProgress: String? = null,
)
