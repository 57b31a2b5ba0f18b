/*
 * Holds display text, two status flags, a link, an image URL and an expiry decoded from JSON;
 * every property has a default, so absent keys decode to empty text, false or zero, and isNotOver
 * checks the expiry against the clock.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class CoinFloatVo(
    @JsonNames("title")
    val title: String = "",
    @JsonNames("userName")
    val userName: String= "",
    @JsonNames("desc1")
    val desc1: String= "",
    @JsonNames("desc1Status")
    val desc1Status: Boolean= false,
    @JsonNames("ndUrl")
    val ndUrl: String= "",       //内链地址
    @JsonNames("desc2")
    val desc2: String= "",
    @JsonNames("desc2Status")
    val desc2Status: Boolean=false,
    @JsonNames("btn")
    val btn: String= "",
    @JsonNames("imgUrl")
    val imgUrl: String= "",
    @JsonNames("coinStr")
    val coinStr: String= "",
    @JsonNames("overTime")
    val overTime: Long=0,// expiry time in seconds
){
    fun isNotOver():Boolean{
        // overTime is in seconds, so it is scaled to milliseconds to match the clock, e.g. 1700
        // becomes 1700000; with the default of 0 this returns false.
        return System.currentTimeMillis() < overTime*1000
    }
}
