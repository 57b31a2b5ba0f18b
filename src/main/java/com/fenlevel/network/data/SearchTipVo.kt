/*
 * Holds one search suggestion decoded from JSON, with its name, type code, cover image, optional
 * type item, series types and series id.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class SearchTipVo(
    @JsonNames("keyName", "KeyName")
    val keyName: String = "",
    @JsonNames("keyType", "KeyType")
    val keyType: Int = 0,
    @JsonNames("typeItem", "TypeItem")
    val typeItem: TypeItem? = null,
    @JsonNames("coverUrl", "CoverUrl")
    val coverUrl: String = "",
    @JsonNames("seriesTypeList", "SeriesTypeList")
    val seriesTypeList: List<TypeItemVOList> = emptyList(),
    @JsonNames("seriesId", "SeriesId")
    val seriesId: Long = 0,
)
