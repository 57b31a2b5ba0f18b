/*
 * Holds one reward-progress response as a serializable, mutable data class in which every property
 * has a default, so a decoded JSON object that lacks a key still yields an instance. updateFrom
 * lets a caller keep one instance and overwrite it in place with a newer decoded result.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * When keys are absent, kotlinx.serialization fills in these defaults: empty strings, false, zero
 * and a null seriesTakeCoinResult.
 */
@Serializable
data class RewardProcessResult(
    @JsonNames("seriesDesc")
    var seriesDesc: String = "",
    @JsonNames("totalCoin")
    var totalCoin: String = "",
    @JsonNames("currencyContent")
    var currencyContent: String = "",
    @JsonNames("episCanClaim")
    var episCanClaim: Boolean = false,
    @JsonNames("isClaimLimit")
    var isClaimLimit: Boolean = false,
    @JsonNames("desc1")
    var desc1: String = "",
    @JsonNames("desc2")
    var desc2: String = "",
    @JsonNames("seriesTakeCoinResult")
    var seriesTakeCoinResult: SeriesTakeCoinResult? = null,
    @JsonNames("currencyWithDrawBtn")
    var currencyWithDrawBtn: String = "",
    @JsonNames("imgUrl")
    var imgUrl: String = "",
    @JsonNames("bottomStr")
    var bottomStr: String = "",
    @JsonNames("canTosk")
    var canTosk: Boolean = false,
    @JsonNames("episCoin")
    var episCoin: Int = 0,
    @JsonNames("episWatchProgress")
    var episWatchProgress: Float = 0f,
    @JsonNames("currentClaimTitle")
    var currentClaimTitle: String = "",
    @JsonNames("currentClaimCoin")
    var currentClaimCoin: String = "",
) {
    // Copies every field except episWatchProgress, which keeps its current value.
    fun updateFrom(other: RewardProcessResult) {
        // Assigns field by field onto this instance instead of returning a copy, so any code
        // holding this reference sees the new values after the call.
        seriesDesc = other.seriesDesc
        totalCoin = other.totalCoin
        currencyContent = other.currencyContent
        episCanClaim = other.episCanClaim
        isClaimLimit = other.isClaimLimit
        desc1 = other.desc1
        desc2 = other.desc2
        seriesTakeCoinResult = other.seriesTakeCoinResult
        currencyWithDrawBtn = other.currencyWithDrawBtn
        imgUrl = other.imgUrl
        bottomStr = other.bottomStr
        canTosk = other.canTosk
        episCoin = other.episCoin
        // The claim title and coin are copied as strings without parsing, unlike the numeric
        // episCoin.
        currentClaimTitle = other.currentClaimTitle
        currentClaimCoin = other.currentClaimCoin
    }
}
