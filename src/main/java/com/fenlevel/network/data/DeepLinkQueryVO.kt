/*
 * Holds a deep-link query decoded with kotlinx.serialization, where each field accepts a camelCase
 * or capitalized JSON key.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@Keep
data class DeepLinkQueryVO(
    @JsonNames("type", "Type") val type: Int = 0,
    @JsonNames("openSeconds","OpenSeconds") val openSeconds: Int = 0,
    @JsonNames("defaultNdaction","DefaultNdaction") val defaultNdaction: String = "",
    @JsonNames("linkType","LinkType") val linkType: Int = 0,
    @JsonNames("waitMilliSecond","WaitMilliSecond") val waitMilliSecond: Int = 0,
)
