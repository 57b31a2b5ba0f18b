/*
 * Serializable model holding href, kocCode and seriesId, decoded from JSON whose keys may be
 * lowercase or capitalized.
 */
package com.fenlevel.network.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Keep
@Serializable
data class ShearPlateVO(
    @JsonNames("href","Href")
    val href : String="",
    @JsonNames("kocCode","KocCode")
    val kocCode : String="",
    @JsonNames("seriesId","SeriesId")
    val seriesId : Long=0

)
