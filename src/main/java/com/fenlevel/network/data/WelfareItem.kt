/*
 * Models one welfare entry decoded from JSON: a link, a title, explanatory text and two button
 * labels.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class WelfareItem(
    @JsonNames("href", "Href")
    val href: String = "",

    @JsonNames("title", "Title")
    val title: String = "",

    @JsonNames("explain", "Explain")
    val explain: String = "",

    @JsonNames("btnText", "BtnText")
    val btnText: String = "",

    @JsonNames("cancelText", "CancelText")
    val cancelText: String = ""
)
