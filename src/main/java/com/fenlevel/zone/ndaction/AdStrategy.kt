/*
 * Holds the ad entries and flow flags for one slot and answers AdSlotInfo queries from them. The
 * first entry decides getAdType and firstAdId. findAdId matches an AdInfo by adKey and otherwise
 * falls back to the first entry. AdvertiseTimeoutTask reads finished, and the whole object is
 * serialized to JSON in error reports, so its properties appear there.
 */
package com.fenlevel.zone.ndaction

import android.util.Pair
import advertise.AdInfo
import app.ads.StrategyItem as AdEntity
import com.tormelin.advertise.AdType

class AdStrategy(@JvmField val advertises: List<AdEntity>) : AdSlotInfo {
    val items: List<AdEntity> get() = advertises
    val adList: List<AdEntity> get() = advertises
    var retryCount: Int = 0

    /** Whether this run was started by the user's tap rather than by the app. */
    var isUserTriggered = false
    /**
     * 该流程是否已经完成
     */
    var finished: Boolean = false

    var loaded: Boolean = false
    var firstLoad: Boolean = true
    @JvmField
    var elementType: Int = 0
    /** The unlock strategies that this flow belongs to, and its type (1: an extra reward's ad). */
    var mainStrategyId: String? = null
    var extraStrategyId: String? = null
    var type: Int = 0
    /** Set by the strategy's builder: the unlock ad timeout, 0 for watch tasks. */
    var kind: Int = 0
    override var placementId: String? = null
    override var sceneId: String? = null
    /** The ad config's strategy id, which the slot reports as its scene id. */
    var strategyId: String?
        get() = sceneId
        set(value) { sceneId = value }
    override var sizePair: Pair<String?, String?>? = null

    init {
        firstLoad = true
    }

    /**
     * For example, take entries with adKey A (retryCount 3) and B (retryCount 5). An AdInfo keyed
     * B yields "5". An unknown key or a null AdInfo yields "3". An empty list yields null.
     */
    fun findAdId(advertise: AdInfo?): String? {
        var result: String? = null
        if (advertise != null && !advertises.isEmpty()) {
            for (item in advertises) {
                if (item.gdsId == advertise.adKey) {
                    result = item.retryCount.toString()
                    break
                }
            }
        }
        if (result == null || result.isEmpty()) {
            result = this.firstAdId()
        }
        return result
    }

    override fun getAdType(): Int {
        if (this.advertises.isEmpty()) {
            return 0
        }
        // Only the first entry's type counts, and the code 6 is never returned.
        when (this.advertises.get(0).adType) {
            AdType.BANNER -> return 1
            AdType.NATIVE -> return 2
            AdType.REWARDED_VIDEO -> return 3
            AdType.SPLASH -> return 4
            AdType.INTERSTITIAL -> return 5
            AdType.REWARD_INTERSTITIAL -> return 7
            else -> return 0
        }
    }

    override fun getElementType(): Int = elementType
    override var elementId: String? = null

    override fun firstAdId(): String? {
        if (advertises.isNotEmpty()) {
            return advertises[0].retryCount.toString()
        }
        return null
    }

    /**
     * As the player's request for an ad at one of its places: how long a load may keep a loading
     * view up (0: a cached ad only), whether that view shows, and whether it is the request made on
     * quitting the player.
     */
    var loadingTime: Int = 0
    var showLoading: Boolean = true
    var fromQuit: Boolean = false
}
