/*
 * Describes a search result decoded by kotlinx.serialization; each field has a default, so any
 * JSON key that is absent takes its default.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SearchResultVo(
    @JsonNames("mainData", "MainData") val mainData: SearchMainData? = null,
    @JsonNames("subtitlesData", "SubtitlesData") val subtitlesData: SearchMainData? = null,
    @JsonNames("typeItemList", "TypeItemList") val typeItemList: List<TypeItemVOList> = listOf(),
    @JsonNames("koc", "Koc") val koc: Boolean = false,
    @JsonNames("href", "Href") val href: String = ""
)
