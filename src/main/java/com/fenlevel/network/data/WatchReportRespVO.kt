package com.fenlevel.network.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 上报节点返回数据
 * @property status 上报状态
 * @property watchedVideoCount 已观看的视频个数
 * @property currentClaimCoinNum 当前可领取的金币数
 */
@Serializable
data class WatchReportRespVO(
    @JsonNames("status")
    val status: Int = 0,
    @JsonNames("watchedVideoCount")
    val watchedVideoCount: Int = 0,
    @JsonNames("")
    val currentClaimCoinNum: Int = 0,
)
