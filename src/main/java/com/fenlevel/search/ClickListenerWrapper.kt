/*
 * A click listener that hands the click to the object it was built with, chosen by kind: 1 toggles
 * a VideoRechargeViewHolder's auto-buy box, 16 replays a VideoPlayerView's video from the start,
 * 18 to 22 pay from a recommend dialog's child layout (as RecommendClickListener's pay type does),
 * 21 reports a SeriesRecommendHolder's series to its callback.
 */
package com.fenlevel.search

import android.view.View
import app.recommend.RecommendClickListener
import app.recommend.RecommendDialogBase
import app.recommend.SeriesRecommendHolder
import com.fenlevel.network.data.Series
import com.fenlevel.player.VideoPlayerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickListenerWrapper(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The box's selected state is what saveAutoBuySetting stores.
            1 -> view.isSelected = !view.isSelected
            16 -> (target as VideoPlayerView).getCurrentPlayer()?.let { it.play(it.url, null, true) }
            21 -> {
                val holder = target as SeriesRecommendHolder
                val series = holder.data as? Series
                val seriesVO = series?.seriesVO
                if (seriesVO != null) {
                    holder.callBack.onSeriesSelected(seriesVO.seriesId.toString(), series.episVO?.isLock == true)
                }
            }
            // 18, 19, 20 and 22; RecommendClickListener tracks the click itself.
            else -> {
                RecommendClickListener(target as RecommendDialogBase, 1).onClick(view)
                return
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
