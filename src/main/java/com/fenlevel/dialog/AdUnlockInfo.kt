package com.fenlevel.dialog

import com.fenlevel.network.data.HalfScreenAdsUnlockExtraReward
import com.fenlevel.video.adapter.VideoPageData

/**
 * What the ad extra-unlock dialog offers after an unlock: the extra reward task, for the episode
 * of the page it was unlocked on.
 */
class AdUnlockInfo(
    val data: HalfScreenAdsUnlockExtraReward,
    val videoPageData: VideoPageData,
    val seriesId: String,
    val epId: String,
) {
    val extraReward: HalfScreenAdsUnlockExtraReward get() = data
}

/** The extra-unlock dialog's name for the offer it shows. */
typealias AdUnlockExtraData = AdUnlockInfo
