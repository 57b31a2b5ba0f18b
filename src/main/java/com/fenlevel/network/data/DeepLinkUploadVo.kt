/*
 * Carries a series ID and link for upload; decoding accepts either key casing, and missing keys
 * fall back to 0 or an empty string.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class DeepLinkUploadVo(
    @JsonNames("seriesId", "SeriesId")
    val seriesId: Long = 0,
    @JsonNames("link", "Link")
    val link: String = ""
)
