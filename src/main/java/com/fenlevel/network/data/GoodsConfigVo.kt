/*
 * Decodes two string lists from JSON keys written as "charge"/"Charge" and
 * "subscription"/"Subscription".
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Absent keys decode as empty lists.
 */
@Serializable
data class GoodsConfigVo(
    @JsonNames("charge", "Charge")
    val charge: List<String> = emptyList(),

    @JsonNames("subscription", "Subscription")
    val subscription: List<String> = emptyList()
)
