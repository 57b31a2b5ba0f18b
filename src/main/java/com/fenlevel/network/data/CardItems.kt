/*
 * Holds the batch normal items decoded from either camel- or Pascal-cased JSON keys, and defaults
 * to an empty list when the key is absent.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CardItems(
    @JsonNames("normalItems", "NormalItems")
    val normalItems: List<BatchNormalItem> = listOf()
)
