package com.fenlevel.talvotec

import android.content.Context
import android.view.ViewGroup
import adapter.HolderConfig
import app.recommend.SeriesRecommendHolder
import app.series.SeriesClickCallback
import com.fenlevel.R
import com.fenlevel.network.data.Series
import com.tormelin.zone.adapter.AbsRecycleViewAdapter2

/**
 * The recommended series of the series recommend page, one card each (SeriesRecommendHolder on
 * the series item layout); a card's tap goes to the page's series listener.
 */
class RecommendSeriesAdapter(context: Context, val seriesListener: SeriesClickCallback) :
    AbsRecycleViewAdapter2<Series, SeriesRecommendHolder>(context, seriesListener) {

    override fun createHolderConfig(viewType: Int): HolderConfig<Series, SeriesRecommendHolder> = HolderConfig(
        R.layout.talvo_tec_series_item_layout,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false,
        SeriesRecommendHolder(context, seriesListener),
    )
}
