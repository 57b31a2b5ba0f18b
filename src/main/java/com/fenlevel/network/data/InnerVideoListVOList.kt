/*
 * Models one titled video list with its index, style, list id and items, accepting camel-case or
 * capitalised JSON keys and using defaults for missing ones.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class InnerVideoListVOList(
    @JsonNames("index", "Index") val index: Int = 0,
    @JsonNames("innerStyle", "InnerStyle") val innerStyle: Int = 0,
    @JsonNames("innerVideoListItemVOList", "InnerVideoListItemVOList") val innerVideoListItemVOList: List<InnerVideoListItemVO> = emptyList(),
    @JsonNames("title", "Title") val title: String = "",
    @JsonNames("listId", "ListId") val listId: Long = 0
)
