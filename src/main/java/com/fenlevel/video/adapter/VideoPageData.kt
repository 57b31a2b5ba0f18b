package com.fenlevel.video.adapter

import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.EpisItem
import com.fenlevel.network.data.EpisVO
import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.network.data.RewardProcessResult
import com.fenlevel.network.data.SeriesVO

/**
 * One page of the player's pager: an episode of a series. viewType 0 is the watch page, 1 the
 * recharge (locked) page (VideoPageAdapter). The callers read some fields under two names.
 */
class VideoPageData(
    val seriesId: String,
    val viewType: Int,
    @JvmField val episItem: EpisItem?,
    var seriesVO: SeriesVO? = null,
    series: SeriesVO? = null,
) {
    var seriesName: String? = null
    var episVO: EpisVO? = null
    var payPageConfig: PayPageConfigVo? = null
    var activityItem: ActivityItem? = null
    var rewardResult: RewardProcessResult? = null

    init {
        if (seriesVO == null) seriesVO = series
    }

    val series: SeriesVO? get() = seriesVO
    val title: String? get() = seriesName ?: seriesVO?.seriesName
    val episode: EpisVO? get() = episVO
    val episodeItem: EpisItem? get() = episItem
    val epis: EpisVO? get() = episVO
    val payConfig: PayPageConfigVo? get() = payPageConfig
    val type: Int get() = viewType

    fun applyEpisVO(vo: EpisVO) {
        episVO = vo
    }

    /** A failed detail request (null) keeps the detail already held. */
    fun updateEpisVO(vo: EpisVO?) {
        if (vo != null) applyEpisVO(vo)
    }
}
