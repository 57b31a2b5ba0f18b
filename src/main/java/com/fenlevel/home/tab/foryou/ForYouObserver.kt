/*
 * Hands the for-you view model's data to the feed page, chosen by kind. Kind 0, the feed's ad
 * config: the ad-card rules and the native ad strategy built from its configs, then a first ad
 * request. Kind 1, the series pages of an answer: after a pull to refresh, a start over (a link's
 * series first) or into an empty feed they replace the feed and the first page plays; otherwise they are appended after the last
 * page. Kind 2, the welfare state: the cash and gold balance panels.
 */
package com.fenlevel.home.tab.foryou

import androidx.lifecycle.Observer
import app.ads.AdStrategyMapper
import app.ads.StrategyItem
import com.fenlevel.network.data.ForyouAdsConfigVO
import com.fenlevel.network.data.SignInQueryVO
import com.fenlevel.zone.ndaction.AdStrategy
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tormelin.advertise.AdType

class ForYouObserver(val fragment: ForYouFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val holder = fragment.contentHolder ?: return
        when (kind) {
            0 -> {
                val config = value as ForyouAdsConfigVO? ?: return
                holder.adsConfig = config
                val items = ArrayList<StrategyItem>()
                with(AdStrategyMapper) {
                    config.adConfigs?.forEach { addIfSupported(-1, toAdConfig(it, AdType.NATIVE), items) }
                }
                holder.advertiseExecuteData = if (items.isEmpty()) null else AdStrategy(items).apply {
                    sceneId = config.adsStrategyId.toString()
                }
                holder.requestAdvertise()
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pages = value as List<VideoActivityViewHolder>? ?: return
                val adapter = holder.adapter
                val refreshLayout = holder.binding.vsrl
                val startOver = fragment.viewModel?.startOver == true
                fragment.viewModel?.startOver = false
                if (startOver || refreshLayout.state == RefreshState.Refreshing || adapter.itemCount == 0) {
                    adapter.setDataList(pages)
                    refreshLayout.finishRefresh()
                    holder.binding.vivShopList.setCurrentItem(0, false)
                    holder.binding.vivShopList.post { holder.playPosition(0) }
                } else {
                    val start = adapter.itemCount
                    adapter.items.addAll(pages)
                    adapter.notifyItemRangeInserted(start, pages.size)
                    refreshLayout.finishLoadMore()
                }
            }

            else -> {
                val welfare = value as SignInQueryVO? ?: return
                holder.cashPanel.bindData(welfare.onlineEarn)
                holder.goldPanel.bindData(welfare.goldCoinOnlineEarn)
            }
        }
    }
}
