/*
 * Describes one series watch record as a kotlinx.serialization data class, decodable from JSON
 * whose keys come in camel case, all lowercase or capitalized.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every property has a default, so a key missing from the JSON decodes to 0, an empty string,
 * false or null rather than failing; isFollow alone is a var and can be changed after decoding.
 */
@Serializable
data class LatestWatch constructor(
    @JsonNames("seriesid","Seriesid")
    val seriesId: Long = 0,
    @JsonNames("seriesname","Seriesname")
    val seriesName: String = "",
    @JsonNames("episid","Episid")
    val episId: Long = 0,
    @JsonNames("watchstamp","Watchstamp")
    val watchStamp: Long = 0,
    @JsonNames("watchnum","Watchnum")
    val watchNum: Int = 0,
    @JsonNames("coverurl","Coverurl")
    val coverUrl: String = "",
    @JsonNames("lastepis","Lastepis")
    val lastEpis: Int = 0,
    @JsonNames("publishstatus","Publishstatus")
    val publishStatus: Int = 0,
    @JsonNames("isfollow","Isfollow")
    var isFollow : Boolean = false,
    @JsonNames("limitfreecardinfo","Limitfreecardinfo")
    val limitFreeCardInfo : LimitFreeCardInfo?  = null,
    @JsonNames("freecardmaxepisnum","Freecardmaxepisnum")
    val freeCardMaxEpisNum:Int = 0,
    @JsonNames("discounttext","Discounttext")
    val discountText: String = "",
    @JsonNames("activitylink","Activitylink")
    val activityLink: String = "",
    @JsonNames("updatetime","Updatetime")
    val updateTime: Long = 0
)
