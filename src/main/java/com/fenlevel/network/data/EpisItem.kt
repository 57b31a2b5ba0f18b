/*
 * Holds one episode's number, price, lock, free, cover, duration and ad flags as a
 * kotlinx.serialization record decoded from JSON.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Each JsonNames alias is accepted only when decoding, so a camelCase or PascalCase key fills the
 * field, while encoding writes the property name. canTakeCoin accepts just one spelling, and any
 * absent key falls back to its zero, false or empty default.
 */
@Serializable
data class EpisItem(
    @JsonNames("episId","EpisId")
    val episId: Long = 0,
    @JsonNames("episIdStr","EpisIdStr")
    val episIdStr: String = "",
    @JsonNames("episNum","EpisNum")
    val episNum: Int = 0,
    @JsonNames("isFree","IsFree")
    val isFree: Boolean = false,
    @JsonNames("isLock","IsLock")
    val isLock: Boolean = false,

    @JsonNames("isRedLock","IsRedLock")
    val isRedLock: Boolean = false,
    @JsonNames("price","Price")
    val price : Int = 0,
    @JsonNames("episIndex" ,"EpisIndex")
    val episIndex : Int = 0,
    @JsonNames("coverUrl","CoverUrl")
    val coverUrl: String = "",
    @JsonNames("isPlayAhead" ,"IsPlayAhead")
    val isPlayAhead: Boolean = false,
    @JsonNames("duration" ,"Duration")
    val duration: Int = 0,
    @JsonNames("isInterAd","IsInterAd")
    var isInterAd: Boolean = false,
    @JsonNames("canTakeCoin")
    var canTakeCoin : Boolean = false,

)
