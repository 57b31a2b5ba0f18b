/*
 * A series page of the for-you feed: the series cover, the container that takes the shared player
 * while the page plays, the pause icon, and the controls (ForYouSeriesHolder on the
 * for_you_control_layout). Clicking the controls' to-watch bar or previous/next opens the series
 * in the player at the episode the page shows.
 */
package com.fenlevel.home.tab.foryou

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.codec.AbstractDecoder
import app.util2.AppUtils
import com.fenlevel.R
import com.fenlevel.network.data.Series
import com.fenlevel.player.VideoPlayerView
import com.tormelin.frame.inflate.AsyncViewStub

/**
 * ForYouAdapter builds this for every view type except 1. The weak page holder it receives is also
 * the reference its controls use.
 */
class ForYouAdapterSerialViewHolder(
    val root: FrameLayout,
    override val reference: java.lang.ref.WeakReference<ForYouFragmentViewHolder>,
) : ForYouAdapterViewHolder(root), ForYouCallback {
    val cover = ImageView(root.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val videoContainer = FrameLayout(root.context)
    val pauseIcon = ImageView(root.context).apply {
        setImageResource(android.R.drawable.ic_media_play)
        visibility = View.GONE
    }
    val followPanel: ForYouSeriesHolder

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        // Added in drawing order: the cover lowest, then the player container so a playing video
        // hides the cover, then the pause icon above the video, and the controls on top so they
        // keep their touches.
        root.addView(cover, FrameLayout.LayoutParams(match, match))
        root.addView(videoContainer, FrameLayout.LayoutParams(match, match))
        val iconSize = root.resources.getDimensionPixelSize(R.dimen.dp40)
        root.addView(pauseIcon, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER))
        val stub = AsyncViewStub(root.context, R.layout.for_you_control_layout)
        root.addView(stub, FrameLayout.LayoutParams(match, match))
        followPanel = ForYouSeriesHolder(stub, this)
    }

    /**
     * A page without a series is left untouched. Otherwise the pause icon is hidden, so a reused
     * holder drops the pause state of its previous page.
     */
    override fun bindData(position: Int, data: VideoActivityViewHolder?) {
        val series = data?.series ?: return
        AbstractDecoder.getDrawablePullover()?.pullForImageView(series.seriesVO?.coverUrl, cover)
        followPanel.bindData(series)
        setPauseIconVisible(false)
    }

    override fun onSelected() {
        followPanel.startAutoScroll()
    }

    override fun setPauseIconVisible(visible: Boolean) {
        pauseIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun attachPlayer(playerView: VideoPlayerView): Boolean {
        // A view can have only one parent, so the shared player is first taken from whichever page
        // held it; when it already sits here, nothing moves. The answer is always true, because a
        // series page always takes the player.
        if (playerView.parent === videoContainer) return true
        (playerView.parent as? ViewGroup)?.removeView(playerView)
        videoContainer.addView(playerView)
        return true
    }

    override fun dismiss(series: Series?) {
        val seriesVO = series?.seriesVO ?: return
        val activity = root.context as? Activity ?: return
        // Opens at episode index 0 when the series carries no episode info.
        AppUtils.startVideoPlayer(activity, seriesVO.seriesId, series.episVO?.episIndex ?: 0, null, series, null, false)
    }
}
