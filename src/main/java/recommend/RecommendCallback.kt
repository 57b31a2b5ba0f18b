package recommend

/**
 * What waits for the player's end-of-series recommendation: the refresh layout whose load-more
 * asked for it, finished once the recommendation has been switched to.
 */
typealias RecommendCallback = com.scwang.smart.refresh.layout.api.RefreshLayout
