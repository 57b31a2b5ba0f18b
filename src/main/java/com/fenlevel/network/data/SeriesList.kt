/*
 * Decodes a payload of an optional header, a series list and an optional banner.
 */
package com.fenlevel.network.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@OptIn(ExperimentalSerializationApi::class)
data class SeriesList(
    @JsonNames("header", "Header")
    val header: Header? = null,

    @JsonNames("series", "Series")
    val series: List<Series> = emptyList(),

    @JsonNames("banner", "Banner")
    val banner: Banner? = null,
)
