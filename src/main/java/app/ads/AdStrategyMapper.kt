/*
 * Converts server ad configuration records into AdStrategy objects whose StrategyItem lists hold
 * only the platform and type pairs that the AdManager group reports as supported. Each builder
 * maps AdConfigVO entries through toAdConfig, which turns numeric platform and type codes into
 * enums and falls back to a type the caller picks. Every item then passes through addIfSupported,
 * which drops unsupported items and chooses between inserting and appending. prepareAdList is a
 * separate pass that stamps each request with the same channel info and one shared timestamp, and
 * the short members at the end forward to the main builders unchanged.
 */
package app.ads

import android.content.Context
import android.util.Pair
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.fenlevel.network.data.AdConfigVO
import com.fenlevel.network.data.AppUnLockVO
import com.fenlevel.network.data.WatchTaskBaseVO
import com.fenlevel.video.NextInterScreenConfig
import com.fenlevel.zone.ndaction.AdStrategy
import advertise.AdManager
import advertise.AdRequest2
import app.task.dispatch.AnalyticsTracker

/**
 * 广告策略构建器：将服务端的 AdConfigVO / AppUnLockVO / WatchTaskBaseVO 等数据
 * 统一转换为 {@link AdStrategy} 策略对象。
 *
 * 只有 SDK 支持的广告平台与类型组合才会被放入策略的 StrategyItem 列表。
 */
object AdStrategyMapper {
    /**
     * 当 SDK 支持该平台与广告类型时，将单个 item 插入到指定位置。
     *
     * 插入规则：
     * - 如果 index >= 0 且 < list.size：在指定位置前插入
     * - 其他情况：追加到末尾
     */
    @JvmStatic
    fun addIfSupported(index: Int, item: StrategyItem, list: MutableList<StrategyItem>) {
        // The support check runs first, so an unsupported item is dropped whatever the index is.
        // Index 0 on an empty list takes the append branch because 0 < size fails, which gives the
        // same single-element list.
        if (AdManager.getOrCreateGroup().isSupport(item.sdkType, item.adType)) {
            if (index >= 0 && index < list.size) {
                list.add(index, item)
            } else {
                list.add(item)
            }
        }
    }

    /**
     * 对广告列表进行后处理，为每一项填充渠道信息与时间戳。
     * 不是 StrategyItem 的项会被复制为新的 StrategyItem。
     */
    fun prepareAdList(context: Context, list: List<AdRequest2>?): List<StrategyItem> {
        // Null and empty input both return an empty list before the channel lookup or the clock
        // read happens.
        if (list.isNullOrEmpty()) return emptyList()

        val channelInfo = AnalyticsTracker.getChannelInfo(context)
        val result = ArrayList<StrategyItem>()
        // The clock is read once before the loop, so every item from one call gets the same
        // startTime.
        val timestamp = System.currentTimeMillis()

        list.forEach { ad ->
            prepareItem(ad, result, channelInfo, timestamp)
        }
        return result
    }

    private fun prepareItem(
        source: AdRequest2,
        result: ArrayList<StrategyItem>,
        channelInfo: Pair<*, *>?,
        timestamp: Long
    ) {
        // An incoming StrategyItem is changed in place and added as the same instance, so the
        // caller's object also gets the new info and startTime. Any other AdRequest2 is copied
        // field by field into a fresh StrategyItem.
        val strategyItem = if (source is StrategyItem) {
            source.apply {
                this.info = channelInfo
                this.startTime = timestamp
            }
        } else {
            StrategyItem().apply {
                this.startTime = timestamp
                this.info = channelInfo
                adType = source.adType
                gdsId = source.gdsId
                sdkType = source.sdkType
            }
        }
        result.add(strategyItem)
    }

    // =========================================================================
    //  解锁提示策略构建
    // =========================================================================

    /**
     * 从 AppUnLockVO（解锁提示广告数据）构建 AdStrategy。
     *
     * 每个平台广告配置都按激励视频转换，并按原顺序追加。
     *
     * @param ad              解锁广告数据（包含 platformAdConfig）
     * @param elementId       写入策略的 elementId
     * @param mainStrategyId  写入策略的 mainStrategyId
     * @param adTimeOut       写入策略的 kind
     */
    fun toUnlockStrategy(ad: AppUnLockVO, elementId: String, mainStrategyId: String, adTimeOut: Int): AdStrategy {
        val adList = ad.platformAdConfig
        val items = ArrayList<StrategyItem>()
        var lastPosition = 0
        adList.forEach { config ->
            val item = toRewardedAdConfig(config)
            if (config.position != lastPosition) {
                lastPosition = config.position
            }
            // Index -1 always takes the append branch, so supported items keep the server's order.
            addIfSupported(-1, item, items)
        }
        return AdStrategy(items).apply {
            this.mainStrategyId = mainStrategyId
            this.strategyId = ad.adsStrategyId.toString()
            this.elementId = elementId
            // The adTimeOut argument is stored in kind.
            kind =adTimeOut
        }
    }
    // =========================================================================
    //  下次广告策略构建
    // =========================================================================

    /**
     * 从 NextInterScreenConfig（下次广告配置）构建 AdStrategy。
     *
     * 插屏广告依次追加；开屏广告默认追加到末尾，
     * 如果 adEventRespVo.nextAdsType == 4，则开屏广告插入到列表开头。
     *
     * @param next 下次广告配置
     */
    fun toNextAdStrategy(next: NextInterScreenConfig): AdStrategy {
        val items = ArrayList<StrategyItem>()
        val respVo = next.adEventRespVo
        // Splash ads get priority only when the response is non-null and nextAdsType is 4. A null
        // adEventRespVo means they are appended.
        val isOpenAdPriority = respVo != null && respVo.nextAdsType == 4
        val nextAdConfig = next.nextInterScreenAdsConfigVO

        // 插屏广告：依次追加到末尾
        nextAdConfig.adConfigs.forEach { ad ->
            val strategyItem = toAdConfig(ad, AdType.INTERSTITIAL)
            addIfSupported(-1, strategyItem, items)
        }
        // 开屏广告：如果优先，则插入到列表开头（index=0）；否则追加到末尾
        nextAdConfig.openAdConfigs.forEach { ad ->
            val strategyItem = toAdConfig(ad, AdType.SPLASH)
            // With priority, each splash item is inserted at 0 in turn, so their order ends up
            // reversed. Splash configs A then B placed over interstitials [I] give [B, A, I], and
            // on an empty list they give [B, A].
            val index = if (isOpenAdPriority) 0 else -1
            addIfSupported(index, strategyItem, items)
        }
        return AdStrategy(items).apply {
            strategyId = nextAdConfig.adsStrategyId
        }
    }
    // =========================================================================
    //  观看任务广告策略构建
    // =========================================================================

    /**
     * 从 WatchTaskBaseVO 构建 AdStrategy。
     *
     * @param watchTaskBaseVO  观看任务数据
     * @param strategyId       写入策略的 strategyId
     */
    fun toWatchTaskStrategy(watchTaskBaseVO: WatchTaskBaseVO, strategyId: String): AdStrategy {
        val adList = watchTaskBaseVO.platformAdConfig
        val items = ArrayList<StrategyItem>()
        var lastPosition = 0
        adList.forEach { ad ->
            val item = toRewardedAdConfig(ad)
            if (ad.position != lastPosition) {
                lastPosition = ad.position
            }
            addIfSupported(-1, item, items)
        }
        // Watch-task strategies get empty main strategy and element ids and kind 0. Only
        // strategyId comes from the caller.
        return AdStrategy(items).apply {
            this.mainStrategyId = ""
            this.strategyId = strategyId
            elementId = ""
            kind = 0
        }
    }
    // ─────────────────────────────────────────────────────────
    //  AdConfigVO 扩展转换
    // ─────────────────────────────────────────────────────────

    /**
     * 将 AdConfigVO（服务端广告配置）转换为内部使用的 StrategyItem。
     * 未知的广告类型使用传入的 default。
     */
    @JvmStatic
    fun toAdConfig(config: AdConfigVO, default: AdType): StrategyItem {
        return StrategyItem().apply {
            // Platform codes 1 to 3 select specific SDKs, and any other code, including 0, falls
            // back to MAX.
            sdkType = when (config.adsPlatform) {
                1 -> AdSdkType.ADMOB
                2 -> AdSdkType.MAX
                3 -> AdSdkType.FACEBOOK
                else -> AdSdkType.MAX
            }

            // Code 6 and any unlisted code take the caller's default. For example, adsType 6
            // through toRewardedAdConfig yields REWARDED_VIDEO.
            adType = when (config.adsType) {
                1 -> AdType.BANNER
                2 -> AdType.NATIVE
                3 -> AdType.REWARDED_VIDEO
                4 -> AdType.SPLASH
                5 -> AdType.INTERSTITIAL
                7 -> AdType.REWARD_INTERSTITIAL
                else -> default
            }
            gdsId = config.adid
            // The config's position is stored as retryCount.
            this.retryCount = config.position
        }
    }

    /**
     * 将 AdConfigVO（服务端广告配置）转换为 StrategyItem，
     * 未知的广告类型按激励视频处理。
     */
    @JvmStatic
    fun toRewardedAdConfig(config: AdConfigVO): StrategyItem {
        return toAdConfig(config, AdType.REWARDED_VIDEO)
    }

    /**
     * The remaining members delegate without change. addItem narrows the accepted list type to
     * ArrayList.
     */
    fun addItem(index: Int, item: StrategyItem, list: ArrayList<StrategyItem>) = addIfSupported(index, item, list)

    fun toStrategyItem(config: AdConfigVO): StrategyItem = toRewardedAdConfig(config)

    fun fromConfig(config: AdConfigVO): StrategyItem = toRewardedAdConfig(config)

    fun map(next: NextInterScreenConfig): AdStrategy = toNextAdStrategy(next)
}
