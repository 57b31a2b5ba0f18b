/*
 * Decodes an uploaded picture and its thumbnail from JSON.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Lowercase or capitalized keys both decode, and missing ones default to empty strings.
 */
@Serializable
data class UploadPicVO(
    @JsonNames("pic", "Pic")
    val pic: String = "",
    @JsonNames("thumbnail", "Thumbnail")
    val thumbnail: String = ""
)
