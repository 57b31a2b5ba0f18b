package com.fenlevel.zone.ndaction

import app.ads.StrategyItem as AdUnit

/**
 * The ads to show at one place of the player, with the strategy they come from, how long a load
 * may keep a loading view up (0: a cached ad only), whether that view shows, and whether the
 * request is the one made on quitting the player.
 */
class AdRequest(@JvmField val adList: List<AdUnit>) {
    @JvmField
    var strategyId: String? = null
    @JvmField
    var loadingTime: Int = 0
    @JvmField
    var showLoading: Boolean = true
    @JvmField
    var fromQuit: Boolean = false
}
