package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 *  领取金币条实体
 */
@Serializable
data class SeriesTakeCoinResult(
    @JsonNames("title")
    val title: String = "",

    @JsonNames("downNum")
    var downNum: Int = 0,

    @JsonNames("allNum")
    val allNum: Int = 0,

    @JsonNames("payImgUrl")
    val payImgUrl: String = "",

    @JsonNames("coin")
    val coin: String = "",

    @JsonNames("claimBtnStr")
    val claimBtnStr: String = "",

    @JsonNames("watchAllDramaTip")
    val watchAllDramaTip: String = "",

    @JsonNames("isClaim")
    val isClaim: Boolean = false
) {
    /**
     * 判断当前是否处于“已看完本剧，且尚未领取”的状态。
     */
    val isAllEpicsWatchedAndNotClaimed: Boolean
        get() = downNum >= allNum && !isClaim

}
