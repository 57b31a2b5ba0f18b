/*
 * One ranking list of the search page: its code, title and the series names it shows.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class HotList(
    val rankingCode: Long = 0,
    val title: String = "",
    val series: List<String> = emptyList(),
)
