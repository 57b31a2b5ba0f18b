/*
 * Describes one banner decoded from JSON.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each property reads either the camelCase or the capitalized key, and a missing key leaves an
 * empty string or zero.
 */
@Serializable
data class Banner(
    @JsonNames("title", "Title")
    val title: String = "",
    @JsonNames("subTitle", "SubTitle")
    val subTitle: String = "",
    @JsonNames("img", "Img")
    val img: String = "",
    @JsonNames("href", "Href")
    val href: String = "",
    @JsonNames("isShowBar", "IsShowBar")
    val isShowBar: Int = 0,
    @JsonNames("canNotChange", "CanNotChange")
    val canNotChange: Int = 0
)
