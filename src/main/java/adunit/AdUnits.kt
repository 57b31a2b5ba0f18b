package adunit

import app.ads.AdStrategyMapper
import app.ads.AdStrategyMapper.toAdConfig
import app.ads.StrategyItem
import com.fenlevel.network.data.AdConfigVO
import com.fenlevel.video.NextAdConfig
import com.fenlevel.video.NextInterScreenConfig
import com.fenlevel.zone.ndaction.AdRequest
import com.tormelin.advertise.AdType

/** Builds the player's ad requests from the server's ad configs, through AdStrategyMapper. */
object AdUnits {
    /** The entry for one ad config, of [type] where the config names none. */
    @JvmStatic
    fun create(config: AdConfigVO, type: AdType): StrategyItem = AdStrategyMapper.toAdConfig(config, type)

    /** Adds the entry at [index] (-1: at the end) when the SDK supports it. */
    @JvmStatic
    fun addTo(index: Int, item: StrategyItem, list: ArrayList<StrategyItem>) {
        AdStrategyMapper.addIfSupported(index, item, list)
    }

    /** The request for the next interstitial: its interstitial entries, then its open-screen ones. */
    @JvmStatic
    fun fromNextConfig(config: NextAdConfig): AdRequest {
        val strategy = AdStrategyMapper.toNextAdStrategy(NextInterScreenConfig(config.config, null))
        return AdRequest(ArrayList(strategy.advertises)).apply {
            strategyId = strategy.strategyId
        }
    }
}
