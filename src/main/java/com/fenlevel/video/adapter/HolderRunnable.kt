package com.fenlevel.video.adapter

import com.fenlevel.advertise.AdCandidate
import com.fenlevel.advertise.AdvertisePrepareHelper
import com.fenlevel.video.holder.RechargePageHolder
import com.fenlevel.zone.ndaction.AdStrategy

/**
 * A posted step of the recharge page, chosen by kind: 0 hands the page's data to the player's
 * view model again, 1 preloads the page's unlock ads, 2 reports the just-shown recharge panel.
 */
class HolderRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> VideoRechargeViewHolder.dispatchVideoData(target as VideoRechargeViewHolder)
            1 -> AdvertisePrepareHelper.preloadByGroup(AdCandidate().apply { adList = (target as AdStrategy).advertises }, false)
            2 -> (target as RechargePageHolder).onExposed()
        }
    }
}
