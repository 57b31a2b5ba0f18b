/*
 * Models one type entry read from JSON, where each key may arrive lowercase-first or capitalized,
 * and any missing field falls back to zero or an empty string.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is required because JsonNames is an experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TypeItem(
    @JsonNames("typeId", "TypeId") val typeId: Long = 0L,
    @JsonNames("typeIdStr", "TypeIdStr") val typeIdStr: String = "",
    @JsonNames("typeName", "TypeName") val typeName: String = "",
    @JsonNames("icon", "Icon") val icon: String = ""
)
