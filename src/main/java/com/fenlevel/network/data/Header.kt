/*
 * Holds one decoded header block: kotlinx.serialization fills it from JSON and accepts each key in
 * lower or capitalized form through JsonNames. Any key the payload leaves out takes its default of
 * empty text, zero or an empty list. The nested type and video lists decode through their own
 * classes.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * buttonHref and countDownEndTime are var, so callers can change them after decoding. newStyle
 * takes only the key new_style.
 */
@Serializable
data class Header(
    @JsonNames("title", "Title") val title: String = "",
    @JsonNames("listId", "ListId") val listId: Long = 0,
    @JsonNames("listType", "ListType") val listType: Long = 0,
    @JsonNames("style", "Style") val style: String = "",
    @JsonNames("buttonHref", "ButtonHref") var buttonHref: String = "",
    @JsonNames("buttonText", "ButtonText") val buttonText: String = "",
    @JsonNames("buttonIcon", "ButtonIcon") val buttonIcon: String = "",
    @JsonNames("countDown", "CountDown") val countDown: Long = 0,
    @JsonNames("rows", "Rows") val rows: Int = 0,
    @JsonNames("columns", "Columns") val columns: Int = 0,
    @JsonNames("new_style") val newStyle: String = "",
    @JsonNames("rankingType", "RankingType") val rankingType: Long = 0,
    @JsonNames("typeItemVOList", "TypeItemVOList") val typeItemVOList: List<TypeItemVOList> = emptyList(),
    @JsonNames(
        "innerVideoListVOList",
        "InnerVideoListVOList"
    ) val innerVideoListVOList: List<InnerVideoListVOList> = emptyList(),
    @kotlin.jvm.Transient var countDownEndTime: Long = 0,
)
