/*
 * Decodes a label's numeric type, text and icon, matching camel-case or capitalized JSON keys;
 * missing keys yield 0 or empty strings.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class LabelVO(
    @JsonNames("labelType", "LabelType")
    val labelType: Int = 0,
    @JsonNames("label", "Label")
    val label: String = "",
    @JsonNames("icon", "Icon")
    val icon: String = ""
)
